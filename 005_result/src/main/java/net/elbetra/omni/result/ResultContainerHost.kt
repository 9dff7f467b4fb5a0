package net.elbetra.omni.result

import net.elbetra.omni.core.ContainerHost

/**
 * Narrows the host's container to a ResultContainer.
 */
interface ResultContainerHost : ContainerHost {
    override val container: ResultContainer
}
