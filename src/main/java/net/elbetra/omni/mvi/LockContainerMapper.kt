package net.elbetra.omni.mvi

/**
 * Maps a [Container] to a [LockContainer].
 */
@Suppress("UNCHECKED_CAST")
internal fun <State : Any, Effect : Any> Container<State, Effect>.asLockContainer() =
    seek<LockContainer<State, Effect>> { it is LockContainer<*, *> }
