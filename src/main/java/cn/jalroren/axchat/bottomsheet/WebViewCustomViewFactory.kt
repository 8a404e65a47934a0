/*
 * Supplies a view for a factory taking a Context: returns the View held in customViewState, or a
 * new empty View when none is held.
 */
package cn.jalroren.axchat.bottomsheet

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState

internal class WebViewCustomViewFactory(
    private val customViewState: MutableState<View?>
) : Function1<Context, View> {
    override fun invoke(c: Context): View {
        val view = customViewState.value
        return view ?: View(c)
    }
}
