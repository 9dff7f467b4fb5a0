package net.elbetra.omni.mvi

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * Receiver of an [intent] block: reads the current [state], reduces it and posts effects.
 */
@StateHostDsl
public class IntentScope<State, Effect> internal constructor(
    private val mutableState: MutableStateFlow<State>,
    private val effects: SendChannel<Effect>,
) {
    /**
     * This is read at call time, so another intent may change the state before a following reduce.
     */
    public val state: State get() = mutableState.value

    /**
     * Replaces the state with the one [reducer] makes from the current state.
     */
    public fun reduce(reducer: State.() -> State) {
        // update retries the reducer if another reduce wins the race, so a reducer may run more
        // than once.
        mutableState.update(reducer)
    }

    public suspend fun postEffect(effect: Effect) {
        effects.send(effect)
    }
}
