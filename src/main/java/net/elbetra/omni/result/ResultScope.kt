/*
 * Delivers a single result through a one-slot channel exposed as a flow, and stores an optional
 * error handler set through the onError DSL.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import net.elbetra.omni.core.ExecutionScope
import net.elbetra.omni.core.OmniHostDsl

public open class ResultScope<Result> internal constructor() : ExecutionScope() {
    private val mutableResult: Channel<Result> = Channel(capacity = 1)

    internal val result: Flow<Result> = mutableResult.receiveAsFlow()

    internal var errorBlock: (suspend (Throwable) -> Result)? = null

    internal suspend fun setResult(value: Result) {
        mutableResult.send(value)
        // Closing after the send ends the flow after one value, and any later send throws.
        mutableResult.close()
    }
}

@OmniHostDsl
public fun <Result> ResultScope<Result>.onError(block: suspend (Throwable) -> Result) {
    errorBlock = block
}
