package net.elbetra.omni.core

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/**
 * Container whose intents are launched on [coroutineScope], with [coroutineExceptionHandler]
 * receiving what no error handler takes.
 */
open class ExecutableContainer(
    val coroutineScope: CoroutineScope,
    val coroutineExceptionHandler: CoroutineExceptionHandler
) : Container
