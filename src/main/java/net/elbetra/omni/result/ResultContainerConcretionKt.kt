/*
 * Factory building a plain result container for a host. Each call creates a fresh default scope
 * and uses the empty exception handler unless one is given. The receiver is never read.
 */
package net.elbetra.omni.result

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import net.elbetra.omni.core.emptyCoroutineExceptionHandler

fun ResultContainerHost.resultContainer(
    coroutineScope: CoroutineScope = CoroutineScope(EmptyCoroutineContext),
    coroutineExceptionHandler: CoroutineExceptionHandler = emptyCoroutineExceptionHandler,
) = ConcreteResultContainer(
    coroutineScope,
    coroutineExceptionHandler
)
