/*
 * Creates the TextView used for a message preview, with 12sp text in the black_30 color. The text
 * is limited to a single line and ends in an ellipsis when it does not fit.
 */
package cn.jalroren.axchat.components.remember

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import cn.jalroren.axchat.R

object MessagePreviewTextViewFactory : (Context) -> TextView {

    override fun invoke(
        it: Context
    ): TextView {
        val textView = TextView(it)
        textView.textSize = 12f
        textView.setTextColor(
            ResourcesCompat.getColor(
                textView.resources,
                R.color.black_30,
                null
            )
        )
        textView.maxLines = 1
        textView.ellipsize = TextUtils.TruncateAt.END
        return textView
    }
}
