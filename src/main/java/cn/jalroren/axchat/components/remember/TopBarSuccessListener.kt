/*
 * Remembers a navigation listener setup whose onSuccess handler hides the pop view; because
 * remember has no key, the first showPopView passed stays captured.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import xyz.garvotro.router.ImNavListener
import xyz.garvotro.router.onSuccess

@Composable
fun rememberTopBarSuccessListener(showPopView: MutableState<Boolean>): ImNavListener.() -> Unit = remember {
    {
        onSuccess {
            showPopView.value = false
        }
    }
}
