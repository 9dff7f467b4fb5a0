/*
 * Checks state() and OnEffect inside a composition that holds no nodes. The host, the recomposer
 * and Main all run on unconfined test dispatchers. So each intent's result reaches the composable
 * code before the next assertion, with no waiting.
 */
package net.elbetra.omni.mvi

import androidx.compose.runtime.AbstractApplier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.runTest
import kotlinx.coroutines.test.setMain
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class StateContainerComposableTest {

    private class Host(scope: CoroutineScope) : StateContainerHost<Int, String> {
        override val container = StateContainer<Int, String>(0, scope)
    }

    /**
     * createUnsafe skips the main-thread check, so the tests can set the lifecycle state directly.
     */
    private class Owner(state: Lifecycle.State) : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = state }
    }

    /** Composes [content] as a Compose program would, into an applier that holds no nodes. */
    private fun TestScope.compose(owner: LifecycleOwner, content: @Composable () -> Unit) {
        val applier = object : AbstractApplier<Unit>(Unit) {
            override fun insertTopDown(index: Int, instance: Unit) {}
            override fun insertBottomUp(index: Int, instance: Unit) {}
            override fun remove(index: Int, count: Int) {}
            override fun move(from: Int, to: Int, count: Int) {}
            override fun onClear() {}
        }
        // setContent composes once right away. The recomposer hangs under backgroundScope, so it
        // is cancelled when the test ends.
        Composition(applier, Recomposer(backgroundScope.coroutineContext)).setContent {
            CompositionLocalProvider(LocalLifecycleOwner provides owner, content = content)
        }
    }

    /**
     * Code that dispatches to Dispatchers.Main runs eagerly on an unconfined test dispatcher
     * instead, with no UI thread; resetMain undoes this after each test.
     */
    @BeforeEach
    fun setMain() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @AfterEach
    fun resetMain() = Dispatchers.resetMain()

    @Test
    fun stateShowsTheReducedState() = runTest(UnconfinedTestDispatcher()) {
        val host = Host(backgroundScope)
        lateinit var shown: State<Int>
        compose(Owner(Lifecycle.State.RESUMED)) { shown = host.state() }

        // The intent runs at once on backgroundScope, and shown follows the state, so 0 + 42 is
        // read back.
        host.container.intent { reduce { this + 42 } }

        assertEquals(42, shown.value)
    }

    @Test
    fun effectsArriveOnlyWhileTheLifecycleIsStarted() = runTest(UnconfinedTestDispatcher()) {
        val host = Host(backgroundScope)
        val owner = Owner(Lifecycle.State.STARTED)
        val received = mutableListOf<String>()
        compose(owner) { host.OnEffect { received += it } }

        // first arrives while the owner is STARTED. At CREATED, second stays in the unlimited
        // channel. Back at STARTED it is delivered, after first.
        host.container.intent { postEffect("first") }
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        host.container.intent { postEffect("second") }
        assertEquals(listOf("first"), received)

        owner.lifecycle.currentState = Lifecycle.State.STARTED
        assertEquals(listOf("first", "second"), received)
    }
}
