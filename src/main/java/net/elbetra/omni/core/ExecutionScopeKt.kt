package net.elbetra.omni.core

/**
 * Sets the handler that receives what the executed block throws; a later call replaces it.
 */
@OmniHostDsl
fun ExecutionScope.onError(handler: (Throwable) -> Unit) {
    // Only one handler is kept. execute reads it at catch time, so a handler set inside the
    // running block still applies.
    errorHandler = handler
}
