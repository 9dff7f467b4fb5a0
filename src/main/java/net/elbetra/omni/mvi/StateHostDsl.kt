package net.elbetra.omni.mvi

/**
 * Marks the host functions and scopes of state containers.
 */
@DslMarker
public annotation class StateHostDsl
