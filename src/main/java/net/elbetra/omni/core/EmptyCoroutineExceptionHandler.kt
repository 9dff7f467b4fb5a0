package net.elbetra.omni.core

import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Ignores every exception; the default handler of the container factories.
 */
val emptyCoroutineExceptionHandler = CoroutineExceptionHandler { _, _ -> }
