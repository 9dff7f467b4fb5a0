package net.elbetra.omni.mvi

// Finds the OverrideContainer within the container's decorator chain.
internal fun <State: Any, Effect: Any> Container<State, Effect>.asOverrideContainer() =
    seek<OverrideContainer<State, Effect>> { it is OverrideContainer<*, *> }
