/*
 * Fills a lazy list with one row per conversation JSON object, building each row with
 * ConversationListItem from the full list, the files and the send-dialog flag.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.alibaba.fastjson.JSONObject
import java.io.File
import kotlin.jvm.internal.Lambda

internal class ConversationListLambda(
    private val conversations: List<JSONObject>,
    private val activity: FileShareReceiverActivity,
    private val files: List<File>,
    private val showSendDialog: MutableState<Boolean>,
) : Lambda<Unit>(1),
    (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // With key null, rows are keyed by position, so item state follows the index rather than
        // the conversation. An empty list produces no rows.
        lazyListScope.items(
            count = conversations.size,
            key = null,
            contentType = ConversationListContentType(conversations = conversations),
            // LazyColumn calls itemContent as a composable lambda: the item class is invoked from one.
            itemContent = { index -> ConversationListItem(
                conversations = conversations,
                activity = activity,
                files = files,
                showSendDialog = showSendDialog
            )(this, index) }
        )

    }

}
