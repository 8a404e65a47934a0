/*
 * Composable page that draws the activity's PressRecord content over all available space, with
 * ChatActivityNew as the receiver through the with block.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class PressRecordPage(
    private val chatActivity: ChatActivityNew,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        with(chatActivity) {
            PressRecord(Modifier.fillMaxSize())
        }
    }
}
