package net.elbetra.omni.mvi

/**
 * No entry is not locked.
 */
internal fun LockableIntent?.isLocked(): Boolean = this?.locked ?: false
