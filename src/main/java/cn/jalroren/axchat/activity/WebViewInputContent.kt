/*
 * Shows an optional multi-line text input with a keyboard send action, composed only while the
 * activity's input data is enabled. The typed text lives in one remembered string state. The send
 * handler and the decoration box share that state, and the decoration box also gets an alpha that
 * animates based on whether the text is empty.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Colors arrive as Long values and are reinterpreted as unsigned bits for Compose's Color value
 * class, so callers pass them in that packed form.
 */
internal class WebViewInputContent(
  private val activity: WebViewActivityKt,
  private val sendMsg: (String) -> Unit,
  private val bgColor: Long,
  private val themeColor: Long,
  private val overlayColor: Long
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // The remembered text state sits inside this branch, so disabling input drops it and
    // re-enabling starts again from an empty string.
    if (activity.inputData.enable) {
      val inputText = remember { mutableStateOf("") }
      // Targets 1 when any text is present and 0.4 when empty; typing the first character animates
      // from 0.4 up to 1, and clearing the field animates back down.
      val inputTextBtnAlpha =
          animateFloatAsState(targetValue = if (inputText.value.isNotEmpty()) 1f else 0.4f, label = "")
      Column(
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
      ) {
        // The unbounded wrap lets the field measure taller than the incoming max height, up to
        // five lines. The send action is remembered per sendMsg, so a new handler is built only
        // when that callback changes. The decoration box wraps the inner field using the same text
        // and alpha state.
        BasicTextField(
            value = inputText.value,
            onValueChange = { inputText.value = it },
            modifier =
                Modifier.fillMaxWidth()
                    .wrapContentHeight(unbounded = true)
                    .background(Color(bgColor.toULong()))
                    .imePadding()
                    .padding(horizontal = 8.dp),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send),
            keyboardActions =
                KeyboardActions(onSend = remember(sendMsg) { WebViewInputSend(sendMsg, inputText) }),
            textStyle =
                TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Monospace,
                ),
            singleLine = false,
            maxLines = 5,
            cursorBrush = SolidColor(Color(themeColor.toULong())),
            decorationBox = { innerTextField ->
                WebViewInputDecoration(
                    themeColor,
                    sendMsg,
                    activity,
                    overlayColor,
                    inputText,
                    inputTextBtnAlpha,
                )(innerTextField) },
        )
      }
    }
  }
}
