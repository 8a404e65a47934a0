/*
 * Shows a Compose dialog whose body is a scrollable list built from string data, a title and
 * content text, with a click callback that takes an Int. The class's invoke renders the dialog,
 * and the top-level dismiss function supplies the dismissal action, which clears a showDialog flag
 * and detaches SecretUtil.composeView from the host ViewGroup. The same flag object is also handed
 * to the list-item builder, so both share one state.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Renders a list dialog. Closing it removes the dialog's own view (SecretUtil.composeView) from view.
 */
class ShowComposeDialogContent(
    private val view: ViewGroup,
    private val listData: List<String>,
    private val contentText: String,
    private val title: String,
    private val onClick: (Int) -> Unit
) {

    @Composable
    operator fun invoke() {
        // Starts true and survives configuration changes through rememberSaveable; here it is only
        // passed on, to the dismiss action and the item builder.
        val showDialog = rememberSaveable {
            mutableStateOf(true)
        }
        val listState = rememberLazyListState()
        // A back press or a tap outside the dialog runs the lambda returned by
        // ShowComposeDialogDismiss.
        Dialog(onDismissRequest = ShowComposeDialogDismiss(view, showDialog), properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true),
            content = {
                Card(shape = RoundedCornerShape(10.dp), backgroundColor = Color.White) {
                    // The list takes 80% of the available width, and its height follows the items.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .wrapContentHeight()
                            .background(Color.White),
                        state = listState,
                        content = ShowComposeDialogItems(listData, contentText, title, onClick, showDialog)
                    )
                }

            })
    }
}

/**
 * Returns a lambda instead of acting directly, so the dismissal work runs only when Dialog invokes
 * it.
 */
@Composable
fun ShowComposeDialogDismiss(view: ViewGroup, showDialog: MutableState<Boolean>): () -> Unit =
    {
        // Dismiss the dialog when the user clicks outside the dialog or on the back
        // button.
        showDialog.value = false
        view.removeView(SecretUtil.composeView)
    }
