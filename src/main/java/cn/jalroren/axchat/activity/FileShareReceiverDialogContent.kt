/*
 * Shows a confirm-before-send dialog for shared files, with the recipient's avatar and name, a
 * summary of the files, and Cancel and OK buttons. All state comes in from the activity as Compose
 * state holders, and the recipient and file data are read from activity.currentShareData on each
 * recomposition. Dismissing the dialog and pressing Cancel use handlers built from showSendDialog.
 * OK builds an UploadClickAction from the activity, the coroutine scope and the progress, success
 * and current-process states, so the upload flow works on the same state objects this dialog
 * reads.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.utils.CoilImageLoader

import coil.compose.rememberAsyncImagePainter

import torrirex.AvatarUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own; the constructor only keeps references to state owned by
 * FileShareReceiverActivity, so changes to those holders drive both this dialog and the activity.
 */
class FileShareReceiverDialogContent(
    private val activity: FileShareReceiverActivity,
    private val fileCount: MutableIntState,
    private val showSendDialog: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val showProcessDialog: MutableState<Boolean>,
    private val showUploadSuccessDialog: MutableState<Boolean>,
    private val currentProcess: MutableState<FileShareReceiverActivity.UploadProcessData?>,
) {

    /**
     * The invoke operator lets an instance be called like a composable function, for example
     * content(scope), from inside an animated visibility block.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // remember keeps one handler instance across recompositions, so Dialog receives the same
        // dismiss callback object instead of a new one on every pass.
        val properties = remember {
            CloseSendDialog(showSendDialog)
        }
        // Screen capture is blocked while secret mode is enabled
        val dialogProperties = DialogProperties(
            securePolicy = if (ImConstants.isEnableSecret()) SecureFlagPolicy.SecureOn else SecureFlagPolicy.SecureOff,
        )
        Dialog(
            onDismissRequest = properties,
            properties = dialogProperties
        ) {
            // Modifier order matters here: clip comes before background so the white fill gets
            // rounded corners, and padding comes after background so the 12 dp gap lies inside the
            // white area; the width is 80% of the space the dialog window allows.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .wrapContentHeight()
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.send_to),
                    fontWeight = FontWeight.Black
                )
                Spacer(modifier = Modifier.heightIn(min = 8.dp))
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The image loads asynchronously through the shared Coil loader; avatar and
                    // toId are passed as nullable values when no share data is set.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = AvatarUtils.getAvatar(
                                activity.currentShareData?.avatar,
                                activity.currentShareData?.toId
                            ),
                            imageLoader = CoilImageLoader.imageLoader
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(4.dp))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // Falls back to an empty label when there is no share data.
                    Text(
                        text = activity.currentShareData?.toName ?: "",
                        fontSize = 14.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // The !! reads below rely on this null check, and files[0] requires the list to
                // hold at least one entry, otherwise indexing throws. For example, with fileCount
                // 3 the text is input_number_files formatted with the first file's name and 3;
                // with fileCount 1 or 0 only the first file's name is shown.
                if (activity.currentShareData != null) {
                    Text(
                        text = if (fileCount.intValue > 1) {
                            stringResource(
                                R.string.input_number_files,
                                activity.currentShareData!!.files[0].name,
                                fileCount.intValue
                            )
                        } else {
                            activity.currentShareData!!.files[0].name
                        },
                        fontSize = 12.sp
                    )
                }
                // fillMaxWidth together with Arrangement.End pushes both buttons to the right edge
                // of the card.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Remembered like the dismiss handler, so Cancel keeps a stable click callback
                    // across recompositions.
                    TextButton(
                        onClick = remember {
                            DismissSendDialog(showSendDialog)
                        },
                        shape = RoundedCornerShape(4.dp),
                        content = {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                    )
                    // Unlike Cancel, this action is not remembered, so a new UploadClickAction is
                    // built on each recomposition from the same shared state holders.
                    TextButton(
                        onClick = UploadClickAction(
                            activity,
                            scope,
                            showProcessDialog,
                            showSendDialog,
                            showUploadSuccessDialog,
                            currentProcess
                        ),
                        shape = RoundedCornerShape(4.dp),
                        content = {
                            Text(text = stringResource(android.R.string.ok))
                        }
                    )
                }
            }
        }
    }
}
