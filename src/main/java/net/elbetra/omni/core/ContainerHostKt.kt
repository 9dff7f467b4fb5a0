package net.elbetra.omni.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.cancellation.CancellationException

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches [block] on the host's [ExecutableContainer]. A throwable from the block, cancellation
 * aside, goes to the scope's error handler; with none set it reaches the container's handler.
 */
@OmniHostDsl
fun <Scope : ExecutionScope> ContainerHost.execute(
    context: CoroutineContext,
    start: CoroutineStart,
    scope: Scope,
    block: suspend Scope.() -> Unit
): Job {
    // If the container is not an ExecutableContainer, this throws ClassCastException.
    val container = container as ExecutableContainer
    // context is added after the handler, so a CoroutineExceptionHandler in context replaces the
    // container's handler.
    return container.coroutineScope.launch(container.coroutineExceptionHandler + context, start) {
        try {
            scope.block()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so it never reaches the error handler.
            throw cancellation
        } catch (throwable: Throwable) {
            // invoke returns Unit, so with a handler set nothing is thrown. With no handler, the
            // rethrow fails the job.
            scope.errorHandler?.invoke(throwable) ?: throw throwable
        }
    }
}
