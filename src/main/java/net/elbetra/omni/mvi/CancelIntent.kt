package net.elbetra.omni.mvi

import kotlinx.coroutines.Job

/**
 * Cancels a running [intent] for the host container.
 *
 * @param intentId Unique identifier for the intent
 * Defaults to [Unit] if none is provided.
 */
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.cancelIntent(
    intentId: Any = Unit
): Job = container.asLockContainer().cancelIntent(intentId)
