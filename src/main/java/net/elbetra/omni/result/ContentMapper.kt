/*
 * One-way conversion; contravariant input and covariant output let mappers stand in for wider
 * types.
 */
package net.elbetra.omni.result

interface ContentMapper<in Input : Any, out Output : Any>{
    fun valueOf(input: Input) : Output
}
