package net.elbetra.omni.mvi

import kotlinx.coroutines.Job

/**
 * The [job] of a lock intent; a new entry starts locked.
 */
internal class LockableIntent(val job: Job) {
    /**
     * This starts true, so the job that made the entry blocks further runs with its id until
     * unlocked.
     */
    internal var locked: Boolean = true

    fun lock() {
        locked = true
    }

    fun unlock() {
        locked = false
    }
}
