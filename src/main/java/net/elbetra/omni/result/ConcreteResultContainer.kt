/*
 * Runnable result container that passes its coroutine scope and exception handler straight to
 * ExecutableContainer and adds no members.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

import net.elbetra.omni.core.ExecutableContainer

open class ConcreteResultContainer(
    coroutineScope: CoroutineScope,
    coroutineExceptionHandler: CoroutineExceptionHandler
)
    : ExecutableContainer(
    coroutineScope,
    coroutineExceptionHandler
), ResultContainer
