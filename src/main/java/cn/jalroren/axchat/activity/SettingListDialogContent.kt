/*
 * Shows an alert dialog for editing the log server address. The text field writes each keystroke
 * only to the edit state. The confirm button gets the edit state, the stored address and the
 * dialog flag together. The dismiss button gets only the detail-dialog flag. All four states are
 * owned by the caller and passed in at construction.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class SettingListDialogContent(
    private val showInputDialogDelegate: MutableState<Boolean>,
    private val editLogServerDelegate: MutableState<String>,
    private val logServerDelegate: MutableState<String>,
    private val showLogServerDetailDialogDelegate: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        AlertDialog(
            onDismissRequest = remember { InputDialogDismissAction(showInputDialogDelegate) },
            confirmButton = {
                InputDialogSaveButton(
                    showInputDialog = showInputDialogDelegate,
                    editLogServer = editLogServerDelegate,
                    logServer = logServerDelegate,
                )
            },
            dismissButton = {
                OpenDetailDialogButton(
                    showLogServerDetailDialog = showLogServerDetailDialogDelegate,
                )
            },
            title = logServerAddressLabel,
            text = {
                OutlinedTextField(
                    value = editLogServerDelegate.value,
                    onValueChange = { value -> editLogServerDelegate.value = value },
                    colors = OutlinedTextFieldDefaults.colors(),
                )
            },
        )
    }
}
