/*
 * Shows upload progress in a modal Compose dialog: a dismiss request runs DialogDismissAction, and
 * the body is ProgressContent, which reads the shared progress state.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.Dialog

/**
 * 显示进度的对话框
 */
@Composable
fun DialogContent(
    animatedVisibilityScope: AnimatedVisibilityScope,
    currentProcess: MutableState<FileShareReceiverActivity.UploadProcessData?>
) {
    Dialog(
        onDismissRequest = DialogDismissAction,
    ) {
        ProgressContent(currentProcess)
    }
}
