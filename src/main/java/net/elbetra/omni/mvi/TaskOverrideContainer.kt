package net.elbetra.omni.mvi

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * This decorator keeps one running job per intent id.
 * Launching an intent through [overrideIntent] with an id that is already in use cancels the
 * previous job with that id and waits for it to finish before the new one is started.
 */
public open class TaskOverrideContainer<UiState : Any, SideEffect : Any>(
    container: Container<UiState, SideEffect>,
) : StateContainerDecorator<UiState, SideEffect>(container),
    Container<UiState, SideEffect>,
    TaskOverrideContainerHost<UiState, SideEffect> {

    override val container = container
    //Guards the intents map against concurrent overrides
    private val mutex = Mutex()
    //Latest job launched for each intent id
    private val intents = mutableMapOf<Any,Job>()

    /**
     * Internal method for being called by the override class extensions
     */
    internal fun overrideIntent(
        intentId: Any = Unit,
        block: suspend IntentScope<UiState, SideEffect>.() -> Unit,
    ): Job {
        // The returned Job is this outer bookkeeping intent. The block runs in the inner intent,
        // and only that job is stored.
        return intent {
            //Make sure overrides don't run in parallel
            mutex.withLock {
                //Find the job
                val job = intents[intentId]
                //Cancel the previous job with this id (if any) and wait for it to finish
                if (job != null) {
                    job.cancel()
                    // Joining before storing means two runs with one id never overlap. The shared
                    // mutex also makes overrides of other ids wait.
                    job.join()
                }
                //This will consider an existing overriden job to be already dead
                intents[intentId] = intent { block() }
            }
        }
    }
}
