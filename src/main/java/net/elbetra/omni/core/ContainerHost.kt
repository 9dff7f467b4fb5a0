package net.elbetra.omni.core

/**
 * Holds the container that its intents are executed on.
 */
interface ContainerHost {
    /**
     * execute casts this to ExecutableContainer, so a host passed to execute must hold one.
     */
    val container: Container
}
