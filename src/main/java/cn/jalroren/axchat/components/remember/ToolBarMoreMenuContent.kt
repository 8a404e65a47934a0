/*
 * Fills a menu column according to the toolbar status: for ToolBarSuccess it draws ten
 * Surface-wrapped Text rows, each at least 80dp wide, and for any other status it draws nothing.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.viewmodel.MessageViewModel

class ToolBarMoreMenuContent(private val moreToolBarStatus: MessageViewModel.ToolBarStatus) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with (scope) {
            when(moreToolBarStatus) {
                is MessageViewModel.ToolBarStatus.ToolBarSuccess -> {
                    val content = moreToolBarStatus.content
                    // repeat passes the index as it, so the rows read 0 through 9.
                    repeat(10) {
                        Surface {
                            Text(
                                text = it.toString(),
                                modifier = Modifier.widthIn(min = 80.dp)
                            )
                        }
                    }
                }
                else -> {}
            }
        }
    }
}
