package net.elbetra.omni.core

/**
 * Receiver of an executed block; holds the handler that a failure of the block goes to.
 */
open class ExecutionScope {
    /**
     * Null means execute rethrows the failure toward the container's handler.
     */
    internal var errorHandler: ((Throwable) -> Unit)? = null
}
