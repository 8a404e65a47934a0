/*
 * Runs a search-as-you-type lookup of users inside a bottom sheet. Each change to keyword restarts
 * a LaunchedEffect; the restart cancels the previous run's delay and collection, so only a keyword
 * left unchanged for 300 ms reaches the server. Replies come through SearchUsersCallback into a
 * holder for that request, and snapshotFlow copies the holder into state, which chooses what
 * appears under the field.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.bottomsheet.BaseBottomDialog
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.UserClientKt
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.delay
import torrirex.Pageable

/**
 * Finds users by name: each keyword (after a short pause in typing) asks the server for the first
 * page of matches; a match opens that user's page. onClose closes the sheet.
 */
@Composable
fun SearchUserByKeyScreen(dialog: BaseBottomDialog, onClose: () -> Unit) {
    val keyword = remember { mutableStateOf("") }
    val state = remember { mutableStateOf<SearchState>(SearchState.INIT) }
    // The effect is keyed on the keyword, so every keystroke cancels the running effect and starts
    // a new one.
    LaunchedEffect(keyword.value) {
        val key = keyword.value.trim()
        // An empty or spaces-only keyword resets the state to INIT without asking the server.
        if (key.isEmpty()) {
            state.value = SearchState.INIT
            return@LaunchedEffect
        }
        // This acts as a debounce. Typing "a" then "ab" within 300 ms cancels the "a" run during
        // its delay, so only "ab" is sent.
        delay(300)
        state.value = SearchState.SEARCHING
        // Every search asks for page 0 with 20 results; no later pages are requested.
        val pageable = Pageable().apply { page = 0L; size = 20L }
        // Each request has its own holder. A reply for a keyword that was already replaced lands
        // in a holder that no one collects anymore.
        val result = mutableStateOf<SearchState>(SearchState.SEARCHING)
        UserClientKt.getUserInfosByName(key, pageable, SearchUsersCallback(result))
        // The collect never finishes on its own. It runs until the next keyword or the end of
        // composition cancels the effect.
        snapshotFlow { result.value }.collect { state.value = it }
    }
    Column(Modifier.fillMaxWidth().padding(12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = keyword.value,
                onValueChange = { keyword.value = it },
                singleLine = true,
                modifier = Modifier.weight(1f)
            )
            TextButton(onClick = onClose) { Text(stringResource(R.string.back)) }
        }
        // INIT and SEARCHING draw nothing under the field.
        when (val s = state.value) {
            is SearchState.FIND -> LazyColumn(Modifier.heightIn(max = 480.dp)) {
                itemsIndexed(s.data) { _, user: JSONObject ->
                    val id = user.getString("id") ?: ""
                    Text(
                        text = user.getString("name") ?: id,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable {
                                // Each tap builds the navigation for this id with the sheet's host
                                // activity and runs it at once. The cast requires that host to be
                                // a BaseActivity.
                                SearchUserByKeyNavigate(dialog.requireActivity() as BaseActivity, id)()
                            }
                            .padding(vertical = 12.dp)
                    )
                }
            }
            is SearchState.ERROR -> Text(s.toString(), color = Color.Red, modifier = Modifier.padding(12.dp))
            // ERROR and EMPTY both show the state's own text.
            SearchState.EMPTY -> Text(s.toString(), color = Color.Gray, modifier = Modifier.padding(12.dp))
            else -> {}
        }
    }
}
