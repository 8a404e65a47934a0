/*
 * Unregisters a global layout listener from a view's tree observer when Compose disposes the
 * effect that returned it.
 */
package cn.jalroren.axchat.ui.components

import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.DisposableEffectResult

class KeyboardListenerEffect(
    private val view: View, private val onGlobalListener: ViewTreeObserver.OnGlobalLayoutListener
) : DisposableEffectResult {

    override fun dispose() {
        view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalListener)
    }
}
