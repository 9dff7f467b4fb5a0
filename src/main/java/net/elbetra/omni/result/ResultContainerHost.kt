/*
 * Declares the host for result containers and its unconstrained intent builder. resultIntent
 * mirrors constrainedIntent but has no container mapper to fall back on, so a failure gets a
 * Result only from the intent's own error block. Result has no bound here, so it may be a nullable
 * type.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.elbetra.omni.core.ContainerHost
import net.elbetra.omni.core.OmniHostDsl
import net.elbetra.omni.core.execute
import net.elbetra.omni.core.onError
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

interface ResultContainerHost : ContainerHost {
    override val container: ResultContainer
}

@OmniHostDsl
public fun <Result> ResultContainerHost.resultIntent(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend ResultScope<Result>.() -> Result
): ResultIntent<Result> {
    val scope: ResultScope<Result> = ResultScope()
    scope.onError { throwable ->
        CoroutineScope(context).launch {
            // The error block is read only when a failure arrives, so a block set after onError
            // registers is still seen. With none set, the RuntimeException is raised inside this
            // launched coroutine.
            val errorBlock: suspend (Throwable) -> Result = scope.errorBlock
                ?: throw RuntimeException("Exception mapper not set!")
            scope.setResult(errorBlock(throwable))
        }
    }
    val job: Job = execute(
        context = context,
        start = start,
        scope = scope,
        block = { scope.setResult(block(this)) }
    )
    return ResultIntent(job, scope)
}
