/*
 * Shows the body of a conversation dialog based on the status held in conversationDialogState. On
 * the success status it builds a scrollable list with a header and one clickable row for each tool
 * item whose show flag is set. Every other status gets a centred loading spinner with a label.
 * Clicking a row passes the item and the shared showDialog flag to ItemClickAction. Because the
 * status is read inside the composable, a change in the State recomposes the dialog and swaps
 * between the two views.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.R
import cn.jalroren.axchat.viewmodel.MessageViewModel.ConversationDialogStatus

import torrirex.md_theme_light_surface

class ConversationDialogContent(
    private val conversationDialogState: State<ConversationDialogStatus>,
    private val showDialog: MutableState<Boolean>
) {

    @Composable
    operator fun invoke() {
        if (conversationDialogState.value is ConversationDialogStatus.ConversationDialogSuccess) {
            // The value is read again and cast explicitly, since a property read through the State
            // interface cannot be smart-cast after the is check.
            val s = conversationDialogState.value as ConversationDialogStatus.ConversationDialogSuccess
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .background(
                        color = md_theme_light_surface,
                        shape = RoundedCornerShape(8.dp)
                    )
            ) {
                item { 
                    ConversationDialogHeader(s) 
                }
                
                // Rows are keyed by position, so a key follows the slot and not the item. Items
                // with show set to false still use up an index and key but draw nothing.
                itemsIndexed(items = s.tool.items, key = { index, _ -> index }) { _, item ->
                    if (item.show) {
                        // The clickable comes before the padding in the modifier chain, so the
                        // touch area includes the 24dp and 4dp padding. Together with heightIn,
                        // this keeps each row at least 52dp tall.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(min = 52.dp)
                                .combinedClickable(onClick = {
                                    ItemClickAction(item, showDialog)
                                })
                                .padding(horizontal = 24.dp, vertical = 4.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = item.name)
                        }
                    }
                }
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.8f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The spinner uses the same surface colour as the list background.
                CircularProgressIndicator(
                    color = md_theme_light_surface,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The label comes from the loading string resource.
                Text(text = stringResource(id = R.string.loading))
            }

        }
    }
}
