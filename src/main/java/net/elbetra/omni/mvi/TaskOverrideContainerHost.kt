package net.elbetra.omni.mvi

/**
 * Host of a [Container] whose intents can be overridden by id.
 */
public interface TaskOverrideContainerHost<UiState : Any, SideEffect : Any> :
    StateContainerHost<UiState, SideEffect> {
    /**
     * TaskOverrideContainer implements this with the container it wraps.
     */
    override val container: Container<UiState, SideEffect>
}
