/*
 * Each call returns a new, independent boolean state that starts as false.
 */
package cn.jalroren.axchat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ShowPrivacyDialogState : Function0<MutableState<Boolean>> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
