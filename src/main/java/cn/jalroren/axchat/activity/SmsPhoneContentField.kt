/*
 * Supplies the decoration for a phone-number text field. It is a callable object whose invoke
 * receives the field's innerTextField and wraps it with a gray hint, a clear button and a divider
 * underneath. The caller builds an instance with the current mobile value and a change callback,
 * and the clear button resets the number by passing an empty string back through onMobileChange.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SmsPhoneContentField(
    val mobile: String,
    private val onMobileChange: (String) -> Unit,
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .heightIn(min = 50.dp)
                .padding(horizontal = 4.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.heightIn(min = 40.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text area all the row width left after the clear button, so
                // the 30 dp button stays at the row's end.
                Box(
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .heightIn(min = 40.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The hint is drawn in the same Box before innerTextField, so the input is
                    // placed over it; the hint disappears as soon as mobile has one character.
                    if (mobile.isEmpty()) {
                        Text(
                            text = "请输入手机号",
                            color = Color.Gray.copy(alpha = 0.8f),
                            fontSize = 16.sp
                        )
                    }
                    innerTextField()
                }

                // Clear button, shown only while a number is entered
                if (mobile.isNotEmpty()) {
                    // Clearing only calls onMobileChange; the field empties once the owner updates
                    // mobile and rebuilds this object.
                    IconButton(onClick = { onMobileChange("") }, modifier = Modifier.size(30.dp)) {
                        ComposableSingletonsSmsLoginActivityKt5.lambda13()
                    }
                }
            }

            // Sits under the row and spans the column's full width as the field's underline.
            Divider()

        }
    }
}
