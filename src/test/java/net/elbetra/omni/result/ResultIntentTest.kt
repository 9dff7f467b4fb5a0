/*
 * Checks that resultIntent gives the block's value, 6 * 7 = 42, or -1, the onError value, when the
 * block sets onError and then throws.
 */
package net.elbetra.omni.result

import kotlinx.coroutines.test.runTest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ResultIntentTest {

    private class Host : ResultContainerHost {
        override val container = resultContainer()
    }

    @Test
    fun resultIntentGivesTheBlockValueOrTheErrorBlockValue() = runTest {
        val host = Host()

        assertEquals(42, host.resultIntent<Int> { 6 * 7 }.awaitResult())
        assertEquals(-1, host.resultIntent<Int> { onError { -1 }; error("fails") }.awaitResult())
    }
}
