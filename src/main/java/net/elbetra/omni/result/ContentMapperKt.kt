/*
 * Adapts a mapper to a plain function; each read of lambda builds a new function object.
 */
package net.elbetra.omni.result

val <Input : Any, Output : Any> ContentMapper<Input, Output>.lambda get() = {i:Input -> valueOf(i)}
