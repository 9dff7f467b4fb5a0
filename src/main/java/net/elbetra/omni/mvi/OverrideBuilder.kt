package net.elbetra.omni.mvi

/**
 * Creates an override container that wraps a base container and allows specific intents to be replaced.
 *
 * @param State The type of the container's state.
 * @param Effect The type of side effects.
 * @param container The base [Container] to be wrapped.
 * @return An [OverrideContainer] instance.
 */
fun <State: Any, Effect: Any> overrideContainer(container: Container<State, Effect>) = OverrideContainer(container)
