/*
 * Renders the reply panel body: a gray hint built from the quoted message's sender and text, a
 * reply text field, and one right-aligned button. On first composition it focuses the field and
 * asks for the keyboard. Pressing the button passes blank input to the listener's onClose and
 * other input to onSend, then calls dismiss.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import com.alibaba.fastjson.JSONObject
import torrirex.primaryColor

@OptIn(ExperimentalMaterialApi::class)
@ExperimentalComposeUiApi
@Composable
internal fun ReplyContentBody(
    msg: JSONObject,
    keyboardController: SoftwareKeyboardController?,
    focusRequester: FocusRequester,
    replyBottomStateListener: ReplyBottomStateListener,
    dismiss: () -> Unit
) {
    // Both values come from the nested replyMessage object; if that object or a key is missing,
    // the value falls back to an empty string, so the hint still formats.
    val fromName = msg.getJSONObject("replyMessage")?.getString("fromName") ?: ""
    val content = msg.getJSONObject("replyMessage")?.getJSONObject("content")?.getString("text") ?: ""
    // The draft survives recomposition through remember, but it starts empty each time this body
    // enters composition.
    var text by remember {
        mutableStateOf("")
    }
    // Keyed on Unit, this runs once per entry into composition, after the TextField below is
    // attached to focusRequester; a null keyboardController only skips showing the keyboard.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }
    Column(
        modifier = Modifier
            .wrapContentSize()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(12.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The hint string receives fromName as its first format argument and content as its
        // second.
        Text(
            text = stringResource(id = R.string.reply_somebody_remind, fromName, content),
            modifier = Modifier.padding(start = 12.dp, top = 12.dp),
            color = Color.Gray.copy(alpha = 0.6f),
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The focusRequester modifier makes this field the target of the focus request above;
        // without it, requestFocus would have nothing to focus.
        TextField(
            value = text, onValueChange = {
                text = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .padding(horizontal = 12.dp),
            colors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.White,
                cursorColor = primaryColor,
                focusedIndicatorColor = primaryColor,
                unfocusedIndicatorColor = colorResource(id = R.color.common_bg_color),
                focusedLabelColor = primaryColor,
                unfocusedLabelColor = colorResource(id = R.color.common_bg_color)
            )
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(end = 12.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A one-line input of only spaces, such as "   ", trims to "" and so closes instead of
            // sending; other input is sent untrimmed. dismiss runs in both cases, after the
            // listener.
            TextButton(onClick = {
                //输入为空时关闭，否则发送
                if (text.trimIndent().isEmpty()) {
                    replyBottomStateListener.onClose()
                } else {
                    replyBottomStateListener.onSend(text)
                }

                dismiss()
            }) {
                // The button label comes from ReplyBottomDialogComposables, called with this
                // button's content scope.
                ReplyBottomDialogComposables.`lambda-3`(this)
            }
        }
    }
}
