/*
 * Acts as a lazy list item that shows the activity's SmsPhoneContent for the number held in
 * mobile. Each edit passed back is written into mobile, which recomposes this item with the new
 * value.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class SmsLoginActivityOnCreate1_8_2_1_2(
    private val activity: SmsLoginActivity,
    private val textFieldColors: TextFieldColors,
    private val mobile: MutableState<String>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        activity.SmsPhoneContent(
            textFieldColors,
            mobile.value,
        ) {
            mobile.value = it
        }
    }
}
