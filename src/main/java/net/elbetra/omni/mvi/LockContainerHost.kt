package net.elbetra.omni.mvi

/**
 * Host of a [Container] that holds a [LockContainer], found by the lock functions.
 */
public interface LockContainerHost<State : Any, Effect : Any> : StateContainerHost<State, Effect>
