/*
 * Renders a one-row search header: a back icon button followed by a rounded, single-line text
 * field whose edits and keyboard search action are passed to caller callbacks. The composable
 * keeps no text state of its own. The caller owns value and must feed each onValueChange result
 * back in, or typed characters never appear. Focus comes from the caller's FocusRequester, which
 * the text field attaches, together with a keyboard effect that reruns whenever showKeyBoard
 * changes.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.blankj.utilcode.util.KeyboardUtils

import torrirex.primaryColor

import cn.jalroren.axchat.R

/**
 * Search bar with a back button and a text field; every edit triggers [onSearch],
 * the IME search action triggers [onSaveAndSearch].
 */
@Composable
fun TopSearchBar(
    modifier: Modifier,
    value: String,
    showKeyBoard:Boolean,
    onValueChange: (value: String) -> Unit,
    onBackFinish: () -> Unit,
    onSearch: (keyword: String) -> Unit,
    onSaveAndSearch: (keyword: String) -> Unit,
    focusRequester: FocusRequester,
) {
    // Keyed on showKeyBoard, so the effect runs on first composition and then only when the flag
    // flips, not on every recomposition caused by typing; flipping it to false does nothing here.
    LaunchedEffect(showKeyBoard){
        if(showKeyBoard){
            KeyboardUtils.showSoftInput()
            // requestFocus only works because the same requester is attached to the
            // BasicTextField's modifier below, and the effect runs after that composition has been
            // applied.
            focusRequester.requestFocus()
        }
    }
    // The caller's modifier sizes only this row; the children use fixed or fill sizes of their
    // own.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 30dp back button only calls onBackFinish; it leaves the text and keyboard as they
        // are.
        IconButton(
            modifier = Modifier.size(30.dp),

            onClick = {
                onBackFinish()
            },
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                tint = colorResource(id = R.color.dimiss_profile),
            )
        }
        // Because the row has no weights and the icon button is measured first, fillMaxSize here
        // takes the width left after the 30dp button.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // onSearch receives the new text directly, while the IME handler reads value, the
            // caller's last committed text. Typing "ab" calls onValueChange("ab") then
            // onSearch("ab"), and pressing Search sends "ab" only once the caller has stored it.
            // Padding comes before background, so the 10dp side margin stays outside the rounded
            // fill.
            BasicTextField(
                value = value,
                onValueChange = {
                    onValueChange(it)
                    onSearch(it)
                },
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .focusRequester(focusRequester)
                    .background(
                        color = colorResource(id = R.color.picker_map_nearby_divider),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .height(50.dp)
                    .fillMaxWidth(),
                textStyle = TextStyle(fontSize = 18.sp),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        onSaveAndSearch(value)
                    }
                ),
                singleLine = true,
                cursorBrush = SolidColor(primaryColor),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(horizontal = 4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Search,
                            contentDescription = null,
                            modifier = Modifier.size(25.dp),
                            tint = Color.Black.copy(alpha = 0.2f),
                        )
                        // The placeholder sits in the same Box as the inner field, so the cursor
                        // draws over it. It disappears as soon as value becomes non-empty.
                        Box(Modifier.padding(start = 4.dp), contentAlignment = Alignment.CenterStart) {
                            // Placeholder shown while the field is empty
                            if (value.isEmpty()) Text(
                                text = stringResource(id = R.string.search),
                                color = Color.Gray.copy(alpha = 0.6f)
                            )
                            // The decoration box must call innerTextField once, or no editable
                            // text or cursor is shown.
                            innerTextField()
                        }
                    }
                },
            )
        }
    }

}
