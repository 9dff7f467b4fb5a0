/*
 * Starts an intent whose failure still yields a Result. It builds a ResultScope and registers an
 * error handler on it through onError. It then passes context, start and that scope to execute,
 * whose block stores the block's return value with setResult. The returned ResultIntent pairs the
 * resulting job with the same scope.
 */
package net.elbetra.omni.result

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import net.elbetra.omni.core.OmniHostDsl
import net.elbetra.omni.core.execute
import net.elbetra.omni.core.onError

@OmniHostDsl
fun <Result : Any> ConstrainedContainerHost<Result>.constrainedIntent(
   context: CoroutineContext = EmptyCoroutineContext,
   start: CoroutineStart = CoroutineStart.DEFAULT,
   block: suspend ResultScope<Result>.() -> Result
): ResultIntent<Result> {
    val scope = ResultScope<Result>()

    // On failure the result comes from the intent's error block, else from the container's exception mapper
    scope.onError { throwable ->
        CoroutineScope(context).launch {
            // Runs in a fresh scope built from the same context, so when neither an error block
            // nor a mapper exists, the RuntimeException is thrown inside that new coroutine and
            // not to the caller.
            scope.setResult(
                if (scope.errorBlock != null) scope.errorBlock!!(throwable)
                else if (container.exceptionMapper != null) container.exceptionMapper!!.valueOf(throwable)
                else throw  RuntimeException("Exception mapper not set! Make sure you set the global scoped or intent scoped mapper")
            )
        }
    }

    val job = execute(context, start, scope) { scope.setResult(block()) }

    return ResultIntent(job, scope)
}
