/*
 * Builds a one-line TextView of 12 sp text in the black_30 color, truncated with a trailing
 * ellipsis when the text is too long.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cn.jalroren.axchat.R

object TrailingTextFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        val textView = TextView(context)
        textView.setTextSize(12f)
        // A null theme is passed, so the color is resolved without theme attributes.
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources, R.color.black_30, null
            )
        )
        textView.setMaxLines(1)
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }
}
