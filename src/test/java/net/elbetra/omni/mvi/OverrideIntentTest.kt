/*
 * Checks that a new override run with an id cancels the run still active under that id, and that
 * the decorator functions find their containers through a chain of decorators.
 */
package net.elbetra.omni.mvi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class OverrideIntentTest {

    private class Host(scope: CoroutineScope) : OverrideContainerHost<Int, String> {
        override val container = overrideContainer(StateContainer<Int, String>(0, scope))
    }

    private class ChainHost(scope: CoroutineScope) :
        TaskOverrideContainerHost<Int, String>, LockContainerHost<Int, String> {
        override val container = taskOverrideContainer(lockContainer(StateContainer<Int, String>(0, scope)))
    }

    @Test
    fun aSecondRunWithOneIdCancelsTheFirst() = runTest(UnconfinedTestDispatcher()) {
        val host = Host(backgroundScope)

        // a adds 1 and b adds 10, then both suspend. The second a cancels the first a, whose
        // finally adds 100, giving 111, while b's finally never runs. The effect waits in the
        // channel until first() collects it.
        host.overrideIntent("a") { reduce { this + 1 }; try { awaitCancellation() } finally { reduce { this + 100 } } }
        host.overrideIntent("b") { reduce { this + 10 }; try { awaitCancellation() } finally { reduce { this + 100 } } }
        host.overrideIntent("a") { postEffect("second a") }

        assertEquals(111, host.currentState)
        assertEquals("second a", host.container.effect.first())
    }

    @Test
    fun chainedDecoratorsAreFoundByTheirFunctions() = runTest(UnconfinedTestDispatcher()) {
        val host = ChainHost(backgroundScope)

        // The chain itself, and a lockContainer wrapped around it, are both expected to lead to
        // the same task-override container; the second case is reached by walking inwards.
        assertSame(host.container, host.container.asTaskOverrideContainer())
        assertSame(host.container, lockContainer(host.container).asTaskOverrideContainer())
        // Without an id, both lockIntent calls share one id, so the +10 is dropped; overrideIntent
        // then adds 100, giving 101.
        host.lockIntent { reduce { this + 1 } }
        host.lockIntent { reduce { this + 10 } }
        host.overrideIntent { reduce { this + 100 } }
        assertEquals(101, host.currentState)
    }
}
