/*
 * Shows a permission tip card at the top of the screen while the system permission request runs.
 * The consent state from requestPermissionAsState drives two effects keyed on its value. One shows
 * the card only for Init or Requesting when no browser is used. The other sends an agreement or
 * refusal to cancel and a partial grant to onPartial.
 */
package cn.jalroren.axchat.utils

import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import torrirex.md_theme_light_background
import kotlinx.coroutines.CoroutineScope

class PermissionTipHost(
    private val activity: ComponentActivity,
    private val permissions: List<String>,
    private val isOpenBrowser: Boolean,
    private val cancel: suspend (CoroutineScope, Boolean)->Unit,
    private val onPartial: ()->Unit,
    private val message: String,
    private val title:String,
) {
    @Composable
    operator fun invoke() {
        // Reading this state's value here recomposes the host on each consent change, which
        // restarts both effects below.
        val permissionState = PermissionUtilsKt.requestPermissionAsState(activity, permissions)
        // Starts hidden, and only openBrowserEffect changes it, from inside the effect after
        // composition.
        val topVisible = remember { mutableStateOf(false) }
        val composeVisible = remember { mutableStateOf(false) }

        // Keyed on the state value, so it reruns on every transition; for example, Requesting to
        // OnAgree sets topVisible to false and hides the card.
        LaunchedEffect(permissionState.value) {
            openBrowserEffect(
                isOpenBrowser,
                topVisible,
                permissionState
            )
        }

        // The effect's own coroutine scope is the receiver that permissionResult passes on to
        // cancel.
        LaunchedEffect(permissionState.value) {
            permissionResult(
                isOpenBrowser,
                cancel,
                onPartial,
                permissionState,
                composeVisible
            )
        }

        // Fades the card in and out as topVisible flips; with isOpenBrowser true it never appears.
        AnimatedVisibility(
            visible = topVisible.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 12.dp)
                        .wrapContentHeight(),
                    shape = RoundedCornerShape(8.dp),
                    backgroundColor = md_theme_light_background,
                    contentColor = Color.White,
                    elevation = 2.dp
                ) {
                    PermissionTipContent(
                        message = message,
                        title = title,
                    )
                }
            }
        }
    }
}

/** The tip card shows while the system is asked; a browser opens without asking, so it shows none. */
internal fun openBrowserEffect(isOpenBrowser: Boolean, topVisible: MutableState<Boolean>, state: State<ConsentState>) {
    // Example: isOpenBrowser false with state Requesting gives true, while OnAgree, OnRefuse or
    // Partial give false.
    topVisible.value = !isOpenBrowser && (state.value is ConsentState.Init || state.value is ConsentState.Requesting)
}

/** An answer removes the tip and reports it through cancel (agreed or not); a partial grant calls onPartial. */
internal suspend fun CoroutineScope.permissionResult(
    isOpenBrowser: Boolean,
    cancel: suspend (CoroutineScope, Boolean) -> Unit,
    onPartial: () -> Unit,
    state: State<ConsentState>,
    composeVisible: MutableState<Boolean>,
) {
    // Any other state, such as Init or Requesting, only sets composeVisible to true and reports
    // nothing.
    when (state.value) {
        ConsentState.OnAgree -> cancel(this, true)
        ConsentState.OnRefuse -> cancel(this, false)
        // A partial grant neither calls cancel nor touches composeVisible.
        ConsentState.Partial -> onPartial()
        else -> composeVisible.value = true
    }
}
