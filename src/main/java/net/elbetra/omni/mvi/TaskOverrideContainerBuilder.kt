package net.elbetra.omni.mvi

/**
 * Create a [TaskOverrideContainer] from a given [Container].
 * Calling this function more than once over a Container will create more than one TaskOverrideContainer instance,
 * each intent of difference instances won't cancel each other.
 */
public fun <UiState : Any, SideEffect : Any> taskOverrideContainer(
    container: Container<UiState, SideEffect>,
): TaskOverrideContainer<UiState, SideEffect> =
    TaskOverrideContainer(container)
