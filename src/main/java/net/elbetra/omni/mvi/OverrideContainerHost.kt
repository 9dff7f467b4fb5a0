package net.elbetra.omni.mvi

/**
 * The [TaskOverrideContainerHost], under the name the override functions use.
 */
public typealias OverrideContainerHost<State, Effect> = TaskOverrideContainerHost<State, Effect>
