/*
 * Receives per-file upload progress as a file index, a total file count and a file name. It keeps
 * the progress dialog visible and replaces the shared current-progress state with a new
 * UploadProcessData for observers.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

internal class UploadProgressHandler(
    private val showProcessDialogDelegate: MutableState<Boolean>,
    private val currentProcessDelegate: MutableState<FileShareReceiverActivity.UploadProcessData?>
) : Function3<Int, Int, String, Unit> {
    override fun invoke(`file-index`: Int, `total-files`: Int, name: String) {
        showProcessDialogDelegate.value = true
        currentProcessDelegate.value = FileShareReceiverActivity.UploadProcessData(`file-index`, `total-files`, name)
    }

}
