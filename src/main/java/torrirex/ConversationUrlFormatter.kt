package torrirex

import xyz.garvotro.router.ImNavigation

/**
 * Fills a conversation's web address (used by ChatUtils and MessageViewModel):
 * {toId}/{groupId} and {conversationType} become the conversation's, then the app's own
 * placeholders ({accessToken}, ...) are replaced from the router's replace table.
 */
object ConversationUrlFormatter {
    fun formatConversationParams(url: String, conversation: ConversationInfo): String {
        var formatted = url.replace("{toId}", conversation.toId ?: "")
            .replace("{groupId}", conversation.toId ?: "")
            .replace("{conversationType}", conversation.conversationType ?: "")
        ImNavigation.urlReplaceMap.forEach { (key, value) -> formatted = formatted.replace(key, value) }
        return formatted
    }
}
