package net.elbetra.omni.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * The [Container] that holds the state. Each [intent] is launched on [coroutineScope]; each
 * effect is delivered once, and kept until someone collects it.
 *
 * @param State The type of the state managed by the container
 * @param Effect The type of the effect managed by the container
 */
public open class StateContainer<State, Effect>(
    initialState: State,
    private val coroutineScope: CoroutineScope,
) : Container<State, Effect> {

    private val mutableState = MutableStateFlow(initialState)
    /**
     * UNLIMITED: postEffect never suspends, and effects posted with no collector wait here.
     */
    private val effects = Channel<Effect>(Channel.UNLIMITED)

    override val state: StateFlow<State> = mutableState.asStateFlow()
    /**
     * receiveAsFlow lets collection stop and start again without closing the channel. Several
     * collectors split the effects between them.
     */
    override val effect: Flow<Effect> = effects.receiveAsFlow()

    /**
     * Every intent gets a new IntentScope, but all of them share this state and channel.
     */
    override fun intent(block: suspend IntentScope<State, Effect>.() -> Unit): Job =
        coroutineScope.launch { IntentScope(mutableState, effects).block() }
}
