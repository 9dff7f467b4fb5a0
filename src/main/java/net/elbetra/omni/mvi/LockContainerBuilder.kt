package net.elbetra.omni.mvi

/**
 * Convenience factory function
 * for creating a [LockContainer]
 * from a base [Container].
 */
public fun <State : Any, Effect : Any> lockContainer(
    container: Container<State, Effect>
): LockContainer<State, Effect> {
    // Wraps the given container; no LockContainer is searched for here.
    return LockContainer(container)
}
