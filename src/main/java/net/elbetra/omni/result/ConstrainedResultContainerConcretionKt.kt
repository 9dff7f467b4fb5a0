/*
 * Factory building a constrained container for a host; the receiver is never read and only limits
 * where the call compiles.
 */
package net.elbetra.omni.result

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import net.elbetra.omni.core.emptyCoroutineExceptionHandler

/**
 * The default scope is built on each call, so every container gets its own scope; the mapper
 * defaults to null, leaving intents to supply error blocks.
 */
fun <Result:Any> ConstrainedContainerHost<Result>.constrainedResultContainer(
    exceptionMapper: ExceptionMapper<Result>? = null,
    coroutineScope: CoroutineScope = CoroutineScope(EmptyCoroutineContext),
    coroutineExceptionHandler: CoroutineExceptionHandler = emptyCoroutineExceptionHandler,
) = ConcreteConstrainedResultContainer(
    exceptionMapper,
    coroutineScope,
    coroutineExceptionHandler
)
