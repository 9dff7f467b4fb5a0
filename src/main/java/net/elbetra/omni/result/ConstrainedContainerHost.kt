/*
 * Host whose container must carry an exception mapper typed to Result.
 */
package net.elbetra.omni.result

interface ConstrainedContainerHost<Result : Any>
    : ResultContainerHost {
   override val container: ConstrainedResultContainer<Result>
}
