/*
 * Draws the search bar card: a fixed-height row holding a weighted Box, followed by a clear
 * button. The Box stacks a placeholder text under the field content passed in by the caller.
 * Whether the placeholder or the clear button is drawn depends on whether the text in searchValue
 * is empty, so exactly one of them shows at a time. Clearing writes an empty TextFieldValue back
 * into the shared state, which recomposes the card and shows the placeholder again.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import torrirex.ThemeColors

/** Java name: BaiduMapPickerActivity$onCreate$1$8$2$1$3 */
class SearchCardContent(private val searchValue: MutableState<TextFieldValue>) {
    @Composable
    operator fun invoke(box: @Composable () -> Unit) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            colors = CardDefaults.cardColors(
                containerColor = ThemeColors.md_theme_light_onPrimary
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 1.dp,
                pressedElevation = 2.dp,
                focusedElevation = 2.dp
            )
        ) {
            // Inside the 46dp card, the 8dp top and bottom padding leaves at most 30dp, so the
            // 40dp height request is clamped to that.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 8.dp).height(40.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the Box all the width the clear button does not use, so the
                // field narrows when the button appears.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // Placeholder shown while the search field is empty
                    if (searchValue.value.text.isEmpty()) {
                        Text(
                            text = stringResource(R.string.input_search_value),
                            color = ThemeColors.md_theme_light_outlineVariant,
                            fontSize = 14.sp
                        )
                    }
                    // This is drawn after the placeholder, so the field content sits on top of it
                    // inside the Box.
                    box()
                }

                // Clear button, only when there is text to clear
                if (searchValue.value.text.isNotEmpty()) {
                    IconButton(
                        onClick = {
                            searchValue.value = TextFieldValue("")
                        },
                        modifier = Modifier.size(30.dp)
                    ) {
                    }
                }
            }
        }
    }
}
