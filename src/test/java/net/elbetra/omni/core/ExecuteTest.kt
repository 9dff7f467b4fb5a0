/*
 * Checks where execute sends a block's failure. It goes to the scope's onError handler when one is
 * set, nowhere for a cancellation, and to the container's CoroutineExceptionHandler when no
 * handler is set. Dispatchers.Unconfined runs each block at once, so both lists are filled before
 * the asserts.
 */
package net.elbetra.omni.core

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ExecuteTest {

    @Test
    fun failuresGoToTheErrorHandlerCancellationDoesNotAndWithoutOneToTheContainer() {
        val unhandled = mutableListOf<String?>()
        val host = object : ContainerHost {
            override val container = ExecutableContainer(
                CoroutineScope(Dispatchers.Unconfined),
                CoroutineExceptionHandler { _, throwable -> unhandled += throwable.message }
            )
        }
        val handled = mutableListOf<String?>()
        val scope = ExecutionScope().apply { onError { handled += it.message } }

        host.execute(EmptyCoroutineContext, CoroutineStart.DEFAULT, scope) { error("handled") }
        host.execute(EmptyCoroutineContext, CoroutineStart.DEFAULT, scope) { awaitCancellation() }.cancel()
        // This case comes last because the unhandled failure also cancels the plain Job that
        // CoroutineScope adds, so later launches on that scope would not run.
        host.execute(EmptyCoroutineContext, CoroutineStart.DEFAULT, ExecutionScope()) { error("unhandled") }

        assertEquals(listOf("handled"), handled)
        assertEquals(listOf("unhandled"), unhandled)
    }
}
