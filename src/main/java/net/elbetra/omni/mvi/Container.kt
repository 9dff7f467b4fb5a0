package net.elbetra.omni.mvi

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * A container of [State] whose [intent]s reduce the state and post [Effect]s.
 *
 * @param State The type of the state managed by the container
 * @param Effect The type of the effect managed by the container
 */
public interface Container<State, Effect> : net.elbetra.omni.core.Container {
    /**
     * This always holds a value; currentState reads it.
     */
    public val state: StateFlow<State>
    /**
     * Unlike state, an effect has no current value. In StateContainer each effect goes to one
     * collector.
     */
    public val effect: Flow<Effect>

    /**
     * Runs [block] on the container and returns its [Job].
     */
    public fun intent(block: suspend IntentScope<State, Effect>.() -> Unit): Job
}
