/*
 * Plain result container plus an optional exception mapper, which constrainedIntent falls back on
 * when an intent sets no error block of its own.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

open class ConcreteConstrainedResultContainer<Result: Any>
(exceptionMapper: ExceptionMapper<Result>?,
 coroutineScope: CoroutineScope,
 coroutineExceptionHandler: CoroutineExceptionHandler
)
: ConcreteResultContainer(coroutineScope, coroutineExceptionHandler),
  ConstrainedResultContainer<Result>{

   override val exceptionMapper: ExceptionMapper<Result>? = exceptionMapper

}
