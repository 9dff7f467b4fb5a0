package net.elbetra.omni.mvi

/**
 * The [TaskOverrideContainer], under the name the override functions use.
 */
public typealias OverrideContainer<State, Effect> = TaskOverrideContainer<State, Effect>
