package cn.jalroren.axchat.viewmodel

import android.content.Context
import cn.jalroren.axchat.im.constants.ImConstants
import torrirex.ConversationInfo
import torrirex.ConversationUrlFormatter
import xyz.garvotro.router.ImNavigation
import xyz.garvotro.router.NavigatorScreen
import xyz.garvotro.router.imNavListener
import xyz.garvotro.router.imNavParams
import xyz.garvotro.router.navigateTo
import xyz.garvotro.router.put

/**
 * Opens the collection page (the favourites web page of the profile screen) for a conversation,
 * to tag it (used by the conversation menu of MessageViewModel).
 */
object TagHandler {
    fun open(conversation: ConversationInfo, context: Context) {
        val url = ConversationUrlFormatter.formatConversationParams(
            ImConstants.mobileStaticServer +
                "/external/my-collection/index.html#/?access_token={access_token}&toId={toId}&conversationType={conversationType}",
            conversation
        )
        ImNavigation.navigateTo(
            NavigatorScreen.WebViewScreen.path,
            context,
            imNavParams {
                put("url", url)
                put("hideHead", true)
            },
            imNavListener { }
        )
    }
}
