package cn.jalroren.axchat.ui.contact

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class RefreshCountdown(
    private val needRefresh: MutableState<Boolean>,
    private val countDown: MutableIntState,
) {
    // Counts down once per second, then clears the refresh flag and resets the counter
    suspend operator fun invoke() {
        if (!needRefresh.value) return
        // The counter must start non-negative, since a negative value never reaches zero.
        while (countDown.intValue != 0) {
            // The decrement comes before the delay, so from 3 it shows 2, 1, 0 over three seconds.
            countDown.intValue = countDown.intValue - 1
            delay(
                1000L
            )
        }
        needRefresh.value = false
        countDown.intValue = 3
    }
}
