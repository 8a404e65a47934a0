/*
 * Factory that creates a new, plain TextView for the given context.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.widget.TextView

internal object TextViewFactory : (Context) -> TextView {
    override fun invoke(context: Context): TextView = TextView(context)
}
