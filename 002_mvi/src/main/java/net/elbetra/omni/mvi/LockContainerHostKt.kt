@file:JvmName("LockContainerHostKt")

package net.elbetra.omni.mvi

import net.elbetra.omni.core.OmniHostDsl

/**
 * Every function here defaults intentId to Unit, so calls without an id all act on one shared
 * entry.
 */
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.cancelIntent(
    intentId: Any = Unit
) : Unit = container.asLockContainer().cancelIntent(intentId = intentId)

@OmniHostDsl
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.lockIntent(
    intentId: Any = Unit,
    block: suspend IntentScope<State, Effect>.() -> Unit
) : Unit = container.asLockContainer().lockIntent(intentId = intentId, block = block)

/**
 * Locks an existing entry only; it starts no work.
 */
public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.lockIntent(
    intentId: Any = Unit
) : Unit = container.asLockContainer().lockIntent(intentId = intentId)

public fun <State : Any, Effect : Any> LockContainerHost<State, Effect>.unlockIntent(
    intentId: Any = Unit
) : Unit = container.asLockContainer().unlockIntent(intentId = intentId)
