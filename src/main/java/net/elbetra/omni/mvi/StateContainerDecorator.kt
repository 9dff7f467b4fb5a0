package net.elbetra.omni.mvi

/**
 * Wraps [container] and delegates state, effect and intents to it; [seek] walks inwards through
 * the decorators.
 */
public open class StateContainerDecorator<State, Effect>(
    public open val container: Container<State, Effect>,
) : Container<State, Effect> by container
