/*
 * Pairs a running job with its result scope so callers can suspend until the first result arrives.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first

public open class ResultIntent<Result> internal constructor(
    public val job: Job,
    protected val scope: ResultScope<Result>
) {
    public suspend fun awaitResult(): Result {
        return scope.result.first()
    }
}
