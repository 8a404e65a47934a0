/*
 * Draws an optional text-entry bar as a composable function object, and draws nothing when
 * isEnableInput is false. The BasicTextField is bound to one shared MutableState<String>. The
 * text, the placeholder and the button's visibility all read that state, so they recompose
 * together. Edits, the IME Send key and button clicks go to action objects built from the same
 * valueState. iconColorAlpha is a State, so a change in alpha recomposes the button background.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

internal class WebViewInputContent(
    private val isEnableInput: Boolean,
    private val bgColor: Color,
    private val themeColor: Color,
    private val valueState: MutableState<String>,
    private val overlayColor: Color,
    private val iconColorAlpha: State<Float>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (isEnableInput) {
            // ImeAction.Send shows a send key on the keyboard, and only the onSend handler below
            // responds to it.
            val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Send)
            val keyboardActions = KeyboardActions(onSend = remember { ClearValueOnAction(valueState) })
            // imePadding keeps the bar above the soft keyboard. Unbounded wrapContentHeight lets
            // the field measure taller than the parent's maximum height, and maxLines = 5 limits
            // how far it grows.
            val modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .wrapContentHeight(unbounded = true)
                .background(bgColor)
                .padding(horizontal = 8.dp)
            // Each remember here has no key, so its action object is created on first composition
            // and reused on every recomposition after that.
            BasicTextField(
                value = valueState.value,
                onValueChange = remember { ValueChangeAction(valueState) },
                modifier = modifier,
                textStyle = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Monospace,
                ),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                maxLines = 5,
                cursorBrush = SolidColor(themeColor),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .heightIn(min = 45.dp)
                            .padding(horizontal = 4.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        // weight(1f) lets the white input box take whatever width the optional
                        // spacer and button leave free.
                        Row(
                            modifier = Modifier
                                .weight(1f)
                                .wrapContentHeight()
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(4.dp),
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // The 36dp minimum height matches the button height, so both line up
                            // inside the row's 45dp minimum.
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .heightIn(min = 36.dp),
                                contentAlignment = Alignment.CenterStart,
                            ) {
                                // The placeholder is declared before innerTextField, so the Box
                                // draws it underneath. Both sit at CenterStart, so the cursor
                                // appears at the start of the hint.
                                if (valueState.value.isEmpty()) {
                                    Text(
                                        text = stringResource(R.string.plz_input_content),
                                        color = overlayColor,
                                        fontSize = 16.sp,
                                    )
                                }
                                // decorationBox should call innerTextField exactly once. If it is
                                // left out, the editable text is not shown.
                                innerTextField()
                            }
                        }
                        // The spacer and button exist only while there is text, so the input box
                        // spans the full width whenever the field is empty.
                        if (valueState.value.length > 0) {
                            Spacer(modifier = Modifier.width(12.dp))
                            // The button is enabled only when the trimIndent result is non-empty.
                            // For example, "   " trims to "" and shows a disabled button, while "
                            // hi" gives "hi" (length 2) and enables it. Its background takes its
                            // alpha from iconColorAlpha.
                            TextButton(
                                onClick = remember { ClearValueClick(valueState) },
                                modifier = Modifier.height(36.dp),
                                enabled = valueState.value.trimIndent().length > 0,
                                shape = RoundedCornerShape(4.dp),
                                colors = ButtonDefaults.textButtonColors(
                                    backgroundColor = themeColor.copy(alpha = iconColorAlpha.value),
                                    contentColor = Color.White,
                                    disabledContentColor = Color.White.copy(alpha = 0.6f),
                                ),
                                content = WebViewBottomDialogComposables.`lambda-4`,
                            )
                        }
                    }
                },
            )
        }
    }
}
