/*
 * Shows a delete-friend confirmation as a Material AlertDialog inside a custom light palette and
 * rounded shapes, with the given title centred as its text. The confirm button runs onDelFriend
 * through DelFriendConfirmButton, the dismiss button detaches composeView from view, and any other
 * dismiss request goes to DelFriendDismissAction built for activity.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import cn.jalroren.axchat.base.activiy.BaseActivity

import torrirex.primaryColor

@Composable
internal fun DelFriendThemedContent(
    activity: BaseActivity,
    onDelFriend: () -> Unit,
    view: ViewGroup,
    composeView: ComposeView,
    title: String
) {
    // The Material 2 AlertDialog takes its container shape from shapes.medium, so the 15.dp corner
    // sets the dialog's outline, while primary comes from the shared primaryColor.
    MaterialTheme(
        colors = lightColors(
            primary = primaryColor,
            secondary = Color.White,
            background = Color.White,
            onPrimary = Color.White,
            onSecondary = Color(0xFF606569),
            onBackground = Color(0xFF606569),
            onSurface = Color(0xFF858999),
        ),
        shapes = MaterialTheme.shapes.copy(
            small = RoundedCornerShape(10.dp),
            medium = RoundedCornerShape(15.dp),
            large = RoundedCornerShape(30.dp),
        )
    ) {
        // The two ways out differ: the dismiss button only removes the hosting ComposeView from
        // its parent, while back presses or outside taps call the activity-bound action instead.
        AlertDialog(
            onDismissRequest = DelFriendDismissAction(activity),
            confirmButton = { DelFriendConfirmButton(onDelFriend)() },
            dismissButton = { TextButton(onClick = { view.removeView(composeView) }) { DelFriendDeleteLabel() } },
            text = {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(text = title, fontSize = 20.sp)
                }

            }
        )
    }
}
