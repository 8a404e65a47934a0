package torrirex

import android.graphics.drawable.Drawable

/**
 * The picture of an emoticon token such as "[大笑]": XhsEmoticons maps the token to its file, which
 * is read from the app's assets (under emoji/, or at the top).
 */
object EmoticonUtils {
    /** Null when the token is unknown or its file is not among the assets. */
    @JvmStatic
    fun getDrawableFromEmoticonName(name: String?): Drawable? {
        val file = XhsEmoticons.sXhsEmoticonHashMap[name ?: return null] ?: return null
        val app = AppContext.getApp() ?: return null
        for (path in listOf("emoji/$file", file)) {
            runCatching {
                app.assets.open(path).use { return Drawable.createFromStream(it, file) }
            }
        }
        return null
    }
}
