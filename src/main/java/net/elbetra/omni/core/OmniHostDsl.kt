package net.elbetra.omni.core

/**
 * Marks the host functions that start intents.
 */
@DslMarker
annotation class OmniHostDsl
