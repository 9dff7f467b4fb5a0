/*
 * Checks lock intents on a lockContainer over a StateContainer. UnconfinedTestDispatcher runs each
 * block at once, so the state can be asserted right after each call. Blocks left suspended in
 * backgroundScope are cancelled when the test ends.
 */
package net.elbetra.omni.mvi

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.withContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class LockIntentTest {

    private class Host(scope: CoroutineScope) : LockContainerHost<Int, String> {
        override val container = lockContainer(StateContainer<Int, String>(0, scope))
    }

    @Test
    fun lockedIdsDropBlocksUntilUnlockedOrCancelled() = runTest(UnconfinedTestDispatcher()) {
        val host = Host(backgroundScope)

        host.lockIntent("id") { reduce { this + 1 } }
        host.lockIntent("id") { reduce { this + 10 } }
        assertEquals(1, host.currentState)

        host.unlockIntent("id")
        host.lockIntent("id") { reduce { this + 10 } }
        assertEquals(11, host.currentState)

        // The +100 counted in 111 shows that the next call's block ran, so this call without a
        // block is expected to leave "unknown" open. cancelIntent then frees the id for the +1000.
        host.lockIntent("unknown")
        host.lockIntent("unknown") { try { awaitCancellation() } finally { reduce { this + 100 } } }
        host.cancelIntent("unknown")
        assertEquals(111, host.currentState)

        host.lockIntent("unknown") { reduce { this + 1000 } }
        assertEquals(1111, host.currentState)
    }

    @Test
    fun blockWaitsForARunningCancelOfItsId() = runTest(UnconfinedTestDispatcher()) {
        val host = Host(backgroundScope)
        val cancelled = CompletableDeferred<Unit>()

        // The finally waits under NonCancellable, so the cancel of "id" keeps running until
        // cancelled completes. The +1 call is expected to wait for that cancel, run afterwards and
        // hold the lock, so the +10 call is dropped, which gives 1.
        host.lockIntent("id") {
            try { awaitCancellation() } finally { withContext(NonCancellable) { cancelled.await() } }
        }
        host.unlockIntent("id")
        host.cancelIntent("id")
        host.lockIntent("id") { reduce { this + 1 } }
        cancelled.complete(Unit)
        host.lockIntent("id") { reduce { this + 10 } }

        assertEquals(1, host.currentState)
    }
}
