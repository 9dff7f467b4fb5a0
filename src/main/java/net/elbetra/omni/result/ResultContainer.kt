/*
 * Marker for containers that produce results; it adds nothing to Container.
 */
package net.elbetra.omni.result

import net.elbetra.omni.core.Container

interface ResultContainer : Container
