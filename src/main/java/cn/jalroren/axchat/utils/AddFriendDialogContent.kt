/*
 * Shows the add-friend request dialog inside a locally themed Material AlertDialog, with a title
 * and an editable request message. The message is one remembered state object. It is prefilled
 * from the current user's department and name, handed to the text field's change handler, and read
 * by the confirm button, which calls onSendApply. Cancel removes the hosting ComposeView from its
 * parent, while an outside dismiss request goes through the activity instead.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.lightColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.UserConstants
import torrirex.primaryColor

/**
 * The class is invoked as a composable lambda, and parent and composeView are used only so the
 * cancel button can detach this dialog's view.
 */
internal class AddFriendDialogContent(
    private val activity: BaseActivity,
    private val onSendApply: (message: String) -> Unit,
    private val parent: ViewGroup,
    private val composeView: ComposeView,
    private val title: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Built once and kept across recompositions, so edits survive redraws and later changes to
        // USER_INFO do not reset the text.
        val message = remember {
            // A null department or name becomes an empty string, so the format string still gets
            // both arguments.
            val departmentName = UserConstants.USER_INFO.departmentName?:""
            val userName = UserConstants.USER_INFO.name?:""
            mutableStateOf(activity.getString(R.string.im_department_name,departmentName,userName))
        }
        MaterialTheme(
            colors = lightColors(
                primary = primaryColor,
                secondary = Color.White,
                background = Color.White,
                onPrimary = Color.White,
                onSecondary = Color(color = 0xFF606569),
                onBackground = Color(color = 0xFF606569),
                onSurface = Color(color = 0xFF858999),
            ),
            shapes = MaterialTheme.shapes.copy(
                small = RoundedCornerShape(10.dp),
                medium = RoundedCornerShape(15.dp),
                large = RoundedCornerShape(30.dp),
            )
        ) {
            AlertDialog(
                onDismissRequest = HideDialogAction(activity),
                confirmButton = { AddFriendButtonContent(onSendApply, activity, message)() },
                dismissButton = { AddFriendCancelButton(parent, composeView)() },
                text = {
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {

                        Text(text = title, fontSize = 20.sp)

                        Spacer(modifier = Modifier.height(20.dp))

                        TextField(value = message.value,
                            onValueChange = remember { MessageChangeHandler(message) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp),
                            textStyle = TextStyle(color = Color.Black, fontSize = 16.sp),
                            colors = TextFieldDefaults.textFieldColors(
                                backgroundColor = Color.Transparent,
                            )
                        )
                    }
                }
            )
        }
    }
}
