package net.elbetra.omni.mvi

/**
 * Host of a [Container]; its functions start intents on [container].
 */
public interface StateContainerHost<State, Effect> {
    /**
     * Decorators delegate state, so currentState gives the same value at any layer.
     */
    public val container: Container<State, Effect>

    /**
     * The state the container holds now.
     */
    public val currentState: State get() = container.state.value
}
