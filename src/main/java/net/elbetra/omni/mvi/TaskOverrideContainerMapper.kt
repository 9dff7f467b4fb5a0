package net.elbetra.omni.mvi

/**
 * This function will seek and return a [TaskOverrideContainer] from a [Container].
 * It works by traversing the [Container] hierarchy searching for its TaskOverrideContainer if it exists and returning it.
 *
 * Generic types can't be checked at runtime, so this cast assumes the found container has
 * these type parameters.
 */
public fun <UiState : Any, SideEffect : Any>
        /**
         * This walks inward from this container. With no TaskOverrideContainer in the chain, seek
         * throws ClassCastException at the first non-decorator.
         */
        Container<UiState, SideEffect>.asTaskOverrideContainer():
        TaskOverrideContainer<UiState, SideEffect> =
    this.seek { it is TaskOverrideContainer<*, *> }
        as TaskOverrideContainer<UiState, SideEffect>
