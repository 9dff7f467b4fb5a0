package net.elbetra.omni.core

/**
 * Marker type for every container a host can hold.
 */
interface Container
