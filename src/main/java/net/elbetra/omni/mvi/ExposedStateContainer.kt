package net.elbetra.omni.mvi

/**
 * The mvi [Container], under a name that files importing the core Container can use.
 */
public typealias ExposedStateContainer<State, Effect> = Container<State, Effect>
