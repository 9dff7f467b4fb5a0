/*
 * Runs each kind of host once and prints what it gives back: result and constrained intents first,
 * then a counter, then that same counter read through Compose with no window. The counter's
 * container puts a task-override decorator around a lock decorator around a StateContainer. Its
 * steps share one state, so each printed value builds on the one before. Each step can read
 * currentState right after the call because the StateContainer launches on Dispatchers.Unconfined,
 * which runs each block in the calling thread up to its first suspension. The Compose part needs
 * Dispatchers.Main and cancels its recomposer at the end so the withContext block can return.
 */
package net.elbetra.omni.example

import androidx.compose.runtime.AbstractApplier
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
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import net.elbetra.omni.mvi.LockContainerHost
import net.elbetra.omni.mvi.OnEffect
import net.elbetra.omni.mvi.StateContainer
import net.elbetra.omni.mvi.TaskOverrideContainerHost
import net.elbetra.omni.mvi.asTaskOverrideContainer
import net.elbetra.omni.mvi.cancelIntent
import net.elbetra.omni.mvi.lockContainer
import net.elbetra.omni.mvi.lockIntent
import net.elbetra.omni.mvi.overrideIntent
import net.elbetra.omni.mvi.state
import net.elbetra.omni.mvi.taskOverrideContainer
import net.elbetra.omni.mvi.unlockIntent
import net.elbetra.omni.result.ConstrainedContainerHost
import net.elbetra.omni.result.ExceptionMapper
import net.elbetra.omni.result.ResultContainerHost
import net.elbetra.omni.result.constrainedIntent
import net.elbetra.omni.result.constrainedResultContainer
import net.elbetra.omni.result.lambda
import net.elbetra.omni.result.onError
import net.elbetra.omni.result.resultContainer
import net.elbetra.omni.result.resultIntent

/**
 * Builds a host of each kind and prints what each job gives back. The Compose jobs run without a
 * window: a Composition with a Recomposer and an applier that holds no nodes, on the Swing Main
 * dispatcher.
 */
fun main() = runBlocking {
    class ResultHost : ResultContainerHost {
        override val container = resultContainer()
    }
    // Failures without their own onError value are turned into text by this mapper; for example,
    // error("failed") gives "mapped failed".
    class ConstrainedHost : ConstrainedContainerHost<String> {
        override val container = constrainedResultContainer(object : ExceptionMapper<String> {
            override fun valueOf(input: Throwable) = "mapped ${input.message}"
        })
    }
    // seek walks inwards from the outermost container, so the override functions and the lock
    // functions can each find their own decorator in this one host. The state starts at 0.
    class CounterHost : TaskOverrideContainerHost<Int, String>, LockContainerHost<Int, String> {
        override val container = taskOverrideContainer(
            lockContainer(StateContainer<Int, String>(0, CoroutineScope(Dispatchers.Unconfined)))
        )
    }

    val result = ResultHost()
    println("1. resultIntent: ${result.resultIntent<Int> { 6 * 7 }.awaitResult()}; " +
        "throwing with onError: ${result.resultIntent<Int> { onError { -1 }; error("failed") }.awaitResult()}")

    val constrained = ConstrainedHost()
    println("2. constrainedIntent throwing: ${constrained.constrainedIntent { error("failed") }.awaitResult()}; " +
        "with onError: ${constrained.constrainedIntent { onError { "own" }; error("failed") }.awaitResult()}; " +
        "mapper lambda: ${constrained.container.exceptionMapper!!.lambda(IllegalStateException("x"))}")

    val counter = CounterHost()
    // As LockIntentTest expects, the first call runs (state 1) and leaves "add" locked, so the
    // second call is dropped. After unlockIntent the third call runs, which gives 2.
    counter.lockIntent("add") { reduce { this + 1 } }
    counter.lockIntent("add") { reduce { this + 1 } }
    counter.unlockIntent("add")
    counter.lockIntent("add") { reduce { this + 1 } }
    // This block suspends forever. cancelIntent resumes it with cancellation at once on the
    // Unconfined dispatcher. The finally still reduces because reduce does not suspend, so the
    // state becomes 12.
    counter.lockIntent("wait") { try { awaitCancellation() } finally { reduce { this + 10 } } }
    counter.cancelIntent("wait")
    println("3. lockIntent, a locked lockIntent, unlockIntent, lockIntent (+1 each), cancelIntent (+10): " +
        "state ${counter.currentState}")

    // The second call with id "wait" is expected to cancel the still-suspended first one, whose
    // finally adds 100, and then run its own block, which adds 1000: 12 becomes 1112.
    counter.overrideIntent("wait") { try { awaitCancellation() } finally { reduce { this + 100 } } }
    counter.overrideIntent("wait") { reduce { this + 1000 } }
    // asTaskOverrideContainer is expected to return the outermost container itself, as
    // OverrideIntentTest asserts with assertSame.
    println("4. overrideIntent twice, the first cancelled (+100), the second run (+1000): state " +
        "${counter.currentState}; asTaskOverrideContainer found: ${counter.container.asTaskOverrideContainer() === counter.container}")

    withContext(Dispatchers.Main) {
        val owner = object : LifecycleOwner {
            // createUnsafe builds a registry without the main-thread check, so its state can be
            // set straight from this code.
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        // Unlimited, so the send inside OnEffect never waits for the receive calls below.
        val effects = Channel<String>(Channel.UNLIMITED)
        lateinit var shown: State<Int>
        val recomposer = Recomposer(coroutineContext)
        // Every applier callback does nothing, so no UI tree is built; the composition only hosts
        // state() and OnEffect.
        val composition = Composition(object : AbstractApplier<Unit>(Unit) {
            override fun insertTopDown(index: Int, instance: Unit) {}
            override fun insertBottomUp(index: Int, instance: Unit) {}
            override fun remove(index: Int, count: Int) {}
            override fun move(from: Int, to: Int, count: Int) {}
            override fun onClear() {}
        }, recomposer)
        composition.setContent {
            // The owner is provided here so that the lifecycle seen inside is the one that the
            // state changes below move.
            CompositionLocalProvider(LocalLifecycleOwner provides owner) {
                shown = counter.state()
                counter.OnEffect { effects.send(it) }
            }
        }

        // The decorators delegate this call to the StateContainer, so it runs at once: the state
        // goes to 0 and "hello" waits in the effect channel.
        counter.container.intent { reduce { 0 }; postEffect("hello") }
        // shown is updated by a collector that is dispatched on Main, and this code holds Main.
        // yield lets that collector run until it catches up with currentState.
        while (shown.value != counter.currentState) yield()
        println("5. state() after reducing to 0: ${shown.value}")
        println("6. OnEffect while STARTED: ${effects.receive()}")

        // At CREATED, collection is expected to stop, so "held" stays in the container's unlimited
        // channel. Going back to STARTED delivers it, and receive waits for that.
        owner.lifecycle.currentState = Lifecycle.State.CREATED
        counter.container.intent { postEffect("held") }
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        println("6. OnEffect, posted while CREATED, once STARTED again: ${effects.receive()}")

        // withContext waits for its child jobs, and the recomposer was built on this block's
        // context. Disposing the composition and then cancelling the recomposer lets the block end
        // and main return.
        composition.dispose()
        recomposer.cancel()
    }
}
