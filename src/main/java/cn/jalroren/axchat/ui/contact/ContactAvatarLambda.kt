/*
 * Builds a contact's avatar URL. It first tries getAvatar with the stored avatar, and retries with
 * null if that gives nothing. When the user state is the same contact and has an http avatar, that
 * one wins. A timestamp query parameter is always appended.
 */
package cn.jalroren.axchat.ui.contact

import cn.jalroren.axchat.im.model.UserInfo

import torrirex.AvatarUtils.getAvatar

class ContactAvatarLambda(
    private val userAvatar: String?,
    private val id: String,
    private val userState: UserInfo?,
) : () -> String {
    override fun invoke(): String {
        var avatar = getAvatar(userAvatar, id)
        if (avatar == null) {
            avatar = getAvatar(null, id)
        }
        if (id == userState?.id && userState?.avatar?.startsWith("http") == true) {
            avatar = userState?.avatar
        }
        // 头像 URL 加版本号，已有查询参数时用 &
        val versionParam = "v=${System.currentTimeMillis()}"
        // The separator depends on an existing query. "a.png?s=1" becomes "a.png?s=1&v=<millis>",
        // while "a.png" becomes "a.png?v=<millis>". Each call gives a different URL.
        return if (avatar != null && avatar.contains("?")) {
            "$avatar&$versionParam"
        } else {
            "$avatar?$versionParam"
        }
    }
}
