/*
 * Sets the state to the stored value for key, or null when absent.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.utils.SpUtils

internal fun loadPreferenceValue(
    key: String,
    currentValue: MutableState<Any?>
) {
    currentValue.value = SpUtils.useSP()?.all?.get(key)
}
