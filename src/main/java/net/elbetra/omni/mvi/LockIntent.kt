package net.elbetra.omni.mvi

import kotlinx.coroutines.Job

/**
 * Extension function to run [intent]s on [LockContainer]s.
 *
 * Accesses the host container via delegation to [LockContainerHost.container].
 */
@StateHostDsl
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.lockIntent(
    intentId: Any = Unit, // Defaults to "Unit" if no intentId is provided
    block: suspend IntentScope<State, Effect>.() -> Unit
): Job = container.asLockContainer().lockIntent(intentId = intentId, block = block)

/**
 * Locks the intent identified by [intentId] without running a block.
 *
 * **Accesses the host container via delegation to [LockContainerHost.container].**
 */
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.lockIntent(
    intentId: Any = Unit
): Job = container.asLockContainer().lockIntent(intentId = intentId)
