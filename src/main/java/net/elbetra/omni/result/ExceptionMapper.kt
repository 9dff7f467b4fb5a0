/*
 * Mapper from any Throwable to an Output, serving as an exception mapper.
 */
package net.elbetra.omni.result

interface ExceptionMapper<Output: Any> : ContentMapper<Throwable,Output>{
    override fun valueOf(input: Throwable): Output
}
