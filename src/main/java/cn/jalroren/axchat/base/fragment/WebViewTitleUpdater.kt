/*
 * Copies a non-null, non-empty page title into the shared title state, otherwise keeping the
 * previous title.
 */
package cn.jalroren.axchat.base.fragment

import androidx.compose.runtime.MutableState

class WebViewTitleUpdater(
    private val title: MutableState<String>
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        s?.let {
            if (s.isNotEmpty()) {
                title.value = s
            }
        }
    }
}
