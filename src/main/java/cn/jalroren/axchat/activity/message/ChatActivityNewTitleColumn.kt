/*
 * Composable top-bar title that reads the conversation load state. Only after loading has
 * succeeded does it show the conversation's toName, with the department name in smaller text
 * beneath it. In any other state it draws nothing.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp

// 顶部标题：会话名称 + 部门名称
class ChatActivityNewTitleColumn(
    private val chatConversationState: State<ConversationLoadState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading the State here makes the title recompose whenever the load state changes.
        val conversationState = chatConversationState.value
        if (conversationState is ConversationLoadState.ConversationSuccess) {
            // 获取会话名称和部门名称
            val areaName = conversationState.conversation.toName ?: ""
            // Null names become empty strings, so an empty title line still renders while an empty
            // department line is skipped.
            val deptName = conversationState.conversation.departmentName ?: ""

            // 显示标题栏
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(text = areaName)
                // 如果有部门名称，显示部门名称
                if (deptName.isNotEmpty()) {
                    Text(text = deptName, fontSize = 12.sp)
                }
            }
        }
    }
}
