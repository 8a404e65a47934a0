package torrirex

import android.widget.TextView

/**
 * Puts text with emoticon names into a TextView. No emoticon image set is packaged, so the names
 * stay as written.
 */
object Emoticons {
    @JvmStatic
    fun spannableEmoticonFilter(textView: TextView, content: String?) {
        textView.text = content.orEmpty()
    }
}
