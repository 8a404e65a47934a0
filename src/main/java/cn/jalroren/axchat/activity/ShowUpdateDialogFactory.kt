/*
 * Each call creates a new Compose boolean state that starts as true.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object ShowUpdateDialogFactory : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> = mutableStateOf(true)
}
