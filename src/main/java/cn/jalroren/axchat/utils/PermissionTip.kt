package cn.jalroren.axchat.utils

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * The tip shown over the screen while a permission is asked for: the title and the reason. Once
 * the user agrees, cancel removes the tip and reports agreement; a refusal calls onCancel.
 */
@Composable
fun PermissionTip(
    title: String,
    help: String,
    consent: ConsentState,
    isSoleRightPermission: Boolean,
    cancel: suspend () -> Unit,
    onCancel: () -> Unit,
) {
    LaunchedEffect(consent) {
        when (consent) {
            is ConsentState.OnAgree -> cancel()
            is ConsentState.OnRefuse -> onCancel()
            else -> {}
        }
    }
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 12.dp)) {
        Text(text = title, fontSize = 18.sp)
        Text(text = help, fontSize = 14.sp)
    }
}

/** After a short wait with no answer yet, the request counts as running (the tip shows). */
suspend fun awaitPermissionTimeout(state: MutableState<ConsentState>) {
    delay(500)
    if (state.value is ConsentState.Init) state.value = ConsentState.Requesting
}
