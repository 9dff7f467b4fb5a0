package net.elbetra.omni.mvi

import kotlinx.coroutines.Job

/**
 * Registers an override block for a specific intent in the composition chain.
 * If no [intentId] is provided, [Unit] is used as the identifier.
 *
 * @param State The type of the container's state.
 * @param Effect The type of side effects.
 * @param intentId The unique identifier for the intent to override.
 * @param block The suspending function that contains the new intent logic.
 * @return A [Job] representing the override block.
 */
@StateHostDsl
fun <State: Any, Effect: Any> OverrideContainerHost<State, Effect>.overrideIntent(
    intentId: Any = Unit,
    block: suspend IntentScope<State, Effect>.() -> Unit
): Job = container.asOverrideContainer().overrideIntent(intentId, block)
