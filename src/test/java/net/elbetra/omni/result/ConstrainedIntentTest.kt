/*
 * Checks what a constrained intent gives back: the block's value, its own onError value when it
 * sets one, and otherwise the container mapper's value. lambda exposes that same mapper as a
 * function.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ConstrainedIntentTest {

    private class Host : ConstrainedContainerHost<String> {
        override val container = constrainedResultContainer(object : ExceptionMapper<String> {
            override fun valueOf(input: Throwable) = "mapped ${input.message}"
        })
    }

    @Test
    fun failuresGetTheIntentErrorBlockBeforeTheContainerMapper() = runTest {
        val host = Host()

        assertEquals("done", host.constrainedIntent { "done" }.awaitResult())
        assertEquals("mapped boom", host.constrainedIntent { error("boom") }.awaitResult())
        // The intent's own onError value takes the place of the mapper's, giving "own boom" rather
        // than "mapped boom".
        assertEquals("own boom", host.constrainedIntent {
            onError { "own ${it.message}" }
            error("boom")
        }.awaitResult())
        assertEquals("mapped x", host.container.exceptionMapper!!.lambda(IllegalStateException("x")))
    }
}
