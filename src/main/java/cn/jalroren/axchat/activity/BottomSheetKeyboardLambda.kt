/*
 * Sheet state check that hides the soft keyboard on the given view when the sheet moves to
 * partially expanded.
 */
package cn.jalroren.axchat.activity

import android.view.View
import androidx.compose.material3.SheetValue
import com.blankj.utilcode.util.KeyboardUtils
import kotlin.jvm.internal.Lambda

internal class BottomSheetKeyboardLambda(private val view: View) : Lambda<Boolean>(1),
    (SheetValue) -> Boolean {
    override fun invoke(sheetValue: SheetValue): Boolean {
        if (sheetValue == SheetValue.PartiallyExpanded) {
            KeyboardUtils.hideSoftInput(view)
        }
        // Returning true accepts every proposed sheet value, so no transition is ever blocked.
        return true
    }

}
