package cn.jalroren.axchat.push.xiaomi

import android.content.Context
import android.content.Intent
import android.net.Uri
import cn.jalroren.axchat.logger.LogServer
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import torrirex.AppContext

class MiPushReceiver : PushMessageReceiver() {
    companion object {
        /**
         * Starts as a no-op, so a token that arrives before this is assigned is dropped.
         */
        var registerResult: (token: String) -> Unit = {}
        var messageClickedResult: (message: Map<String, String>) -> Unit = {}
    }

    // Opens the chat screen through the app's push:// deep link
    private fun createPushIntent(
        context: Context,
        toId: String,
        messageId: String,
        conversationType: String
    ) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("push://" + context.packageName + "/chat")
            putExtra("conversationType", conversationType)
            putExtra("toId", toId)
            putExtra("messageId", messageId)
            // NEW_TASK is needed because startActivity is called from a non-activity context;
            // CLEAR_TOP brings an existing chat activity forward instead of stacking another.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        // The URI string is built only for the debug log after launch.
        val intentStr = intent.toUri(Intent.URI_INTENT_SCHEME)
        context.startActivity(intent)
        LogServer.debug("IntentUri", intentStr)
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        // Without toId or conversationType no screen opens; a missing messageId becomes an empty
        // string.
        val toId = message.extra.get("toId") ?: return
        val messageId = message.extra.get("messageId") ?: ""
        val conversationType =
            message.extra.get("conversationType") ?: return
        // The app-wide context shadows the SDK's context parameter, and if it is null nothing is
        // opened.
        val context = AppContext.app ?: return
        createPushIntent(context, toId, messageId, conversationType)
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        if (message.command == "register") {
            // Only a successful result with at least one argument carries a token.
            val token = message.commandArguments?.firstOrNull()
            if (message.resultCode == 0L && token != null) {
                registerResult(token.toString())
            }
        }
    }
}
