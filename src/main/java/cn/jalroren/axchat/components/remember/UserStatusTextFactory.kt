/*
 * Builds a one-line TextView of 10 sp text in the black_30 color, aligned to the text start and
 * ending in an ellipsis when the text overflows.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cn.jalroren.axchat.R

object UserStatusTextFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        textView.setTextSize(10f)
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources, R.color.black_30, null
            )
        )
        // Aligning to the text start follows the paragraph direction, so right-to-left text lines
        // up at the right edge.
        textView.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
        textView.setMaxLines(1)
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }
}
