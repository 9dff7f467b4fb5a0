package net.elbetra.omni.mvi

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.elbetra.omni.core.Container

/**
 * A [StateContainer] that provides the functionality to lock/unlock intents
 * identified by an id. A common [Mutex] guards the cancel, lock and unlock
 * operations on the tracked intents.
 *
 * @param State The type of the state managed by the container
 * @param Effect The type of the effect managed by the container
 * @property container The container to acts as a proxy
 *
 * @see StateContainerDecorator
 */
public open class LockContainer<State : Any, Effect : Any>(
    override val container: ExposedStateContainer<State, Effect>,
) : StateContainerDecorator<State, Effect>(container),
    Container,
    LockContainerHost<State, Effect> {

    private val mutex = Mutex()
    /**
     * Ids are map keys, so equal ids share one entry.
     */
    private val intents: MutableMap<Any, LockableIntent> = mutableMapOf()

    internal fun cancelIntent(intentId: Any): Job {
        return intent {
            mutex.withLock {
                // Cancel then join: the entry is removed only after the job has ended. An unknown
                // id changes nothing.
                intents[intentId]?.job?.run {
                    cancelChildren()
                    cancel()
                    join()
                }
                intents.remove(intentId)
            }
        }
    }

    internal fun lockIntent(
        intentId: Any,
        block: suspend IntentScope<State, Effect>.() -> Unit
    ): Job {
        return intent {
            mutex.withLock {
                if (intents[intentId].isLocked()) return@intent

                // An absent or unlocked entry is replaced by the new job; the earlier job is not
                // cancelled here.
                val newJob = intent(block = block)

                intents[intentId] = LockableIntent(job = newJob)
            }
        }
    }

    internal fun lockIntent(intentId: Any): Job {
        return intent {
            mutex.withLock {
                // An unknown id is ignored; locking never creates an entry.
                intents[intentId]?.lock()
            }
        }
    }

    internal fun unlockIntent(intentId: Any): Job {
        return intent {
            mutex.withLock {
                intents[intentId]?.unlock()
            }
        }
    }
}
