/*
 * Handler taking a Boolean that flips a preference held in shared Compose state, saves the result
 * through the view model, and may warn that a restart is needed.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.viewmodel.ModifyViewModel

class PreferenceToggleCallback(
    private val modifyViewModel: ModifyViewModel,
    private val key: String,
    private val needRestart: Boolean,
    private val currentValue: MutableState<Any?>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // An unset value counts as true before it is toggled
        if (currentValue.value == null) {
            currentValue.value = true
        }
        // The saved value comes from this state: null turns true and then false, and non-Boolean
        // values pass through unchanged.
        if (currentValue.value is Boolean) {
            currentValue.value = !(currentValue.value as Boolean)
        }
        modifyViewModel.save(key, currentValue.value)
        if (needRestart) {
            ToastManager.enqueueToast("修改需重启App后生效")
        }
    }
}
