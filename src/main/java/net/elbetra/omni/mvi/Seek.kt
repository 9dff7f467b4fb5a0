package net.elbetra.omni.mvi

/**
 * Walks from this container inwards through the [StateContainerDecorator]s and returns the first
 * container that [predicate] accepts, cast to [Found].
 */
@Suppress("UNCHECKED_CAST")
public fun <Found> Container<*, *>.seek(predicate: (Container<*, *>) -> Boolean): Found {
    var current: Container<*, *> = this
    while (!predicate(current)) {
        // If a non-decorator is reached before a match, this cast throws ClassCastException.
        current = (current as StateContainerDecorator<*, *>).container
    }
    return current as Found
}
