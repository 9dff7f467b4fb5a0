package net.elbetra.omni.mvi

import kotlinx.coroutines.Job

/**
 * Manually unlocks a currently locked [intent]
 * for the host container.
 *
 * @param intentId Unique identifier for the intent
 * Defaults to [Unit] if none is provided.
 */
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.unlockIntent(
    intentId: Any = Unit
): Job = container.asLockContainer().unlockIntent(intentId)
