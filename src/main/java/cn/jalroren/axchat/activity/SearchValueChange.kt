/*
 * Change callback that stores each new TextFieldValue in the shared search state, so every reader
 * of that state recomposes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/** Java name: BaiduMapPickerActivity$onCreate$1$8$2$1$2$1 */
class SearchValueChange(private val searchValue: MutableState<TextFieldValue>) :
    (TextFieldValue) -> Unit {
    override fun invoke(newValue: TextFieldValue) {
        searchValue.value = newValue
    }
}
