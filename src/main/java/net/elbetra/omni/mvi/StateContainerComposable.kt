package net.elbetra.omni.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects side-effects emitted by the state container using a lifecycle-aware collector.
 *
 * This is the recommended way to handle one-time effects (like showing a Toast,
 * Snackbar, or performing a navigation event) in Compose.
 *
 * - **Lifecycle-Aware:** Effects are collected only when the UI is active (STARTED state),
 * preventing them from being triggered while the screen is in the background.
 * - **One-time:** The [action] block is executed once for every effect emitted.
 *
 * @param Effect The type of side-effect defined in the container.
 * @param minActiveState The [Lifecycle.State] required for effect collection. Defaults to [Lifecycle.State.STARTED].
 * @param action The suspending lambda to execute when an effect is received.
 */
@Composable
fun <Effect> StateContainerHost<*, Effect>.OnEffect(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    action: FlowCollector<Effect>
) {
    // The owner is read during composition so it can serve as a key for the effect.
    val lifecycleOwner = LocalLifecycleOwner.current

    // The effect restarts when the host or lifecycle owner changes. The old collection is
    // cancelled, so a stale lifecycle never gates effects.
    LaunchedEffect(this, lifecycleOwner) {
        launch {
            // flowWithLifecycle cancels collection below minActiveState and restarts it on return.
            // Whether effects emitted meanwhile are lost depends on how container.effect buffers
            // them.
            container
                .effect
                .flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
                .collect(action)
        }
    }
}


/**
 * Collects the state from the container as a Compose [State] object, making it lifecycle-aware.
 *
 * This is the primary method for observing the UI state in Composables.
 *
 * - **Lifecycle-Awareness:** This effectively pauses updates when the UI is not active
 * (e.g., in the background), which is crucial for efficiency and preventing state
 * updates from triggering in non-STARTED screens.
 * - **State Management:** The returned [androidx.compose.runtime.State] automatically
 * triggers recompositions when the underlying state changes.
 *
 * @param minActiveState The [Lifecycle.State] required for state updates to be observed. Defaults to [Lifecycle.State.STARTED].
 * @return A Compose [androidx.compose.runtime.State] holding the current [UiState].
 */
@Composable
fun <UiState , Effect> StateContainerHost<UiState, Effect>.state(
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED
): State<UiState> {

    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the host and lifecycle owner so the wrapped flow is built once per pair. Without
    // remember, each recomposition would create a new flow, and collectAsState would restart
    // collection.
    val lifecycleStateFlow = remember(this, lifecycleOwner) {
        container.state.flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState)
    }

    // currentState is the first value shown until the flow emits. It is also the value held while
    // the lifecycle is below minActiveState.
    return lifecycleStateFlow
        .collectAsState(currentState)
}
