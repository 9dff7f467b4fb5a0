/*
 * Result container exposing an optional mapper that turns any Throwable into a Result.
 */
package net.elbetra.omni.result

interface ConstrainedResultContainer<Result:Any> : ResultContainer {
    val exceptionMapper : ContentMapper<Throwable, Result>?
}
