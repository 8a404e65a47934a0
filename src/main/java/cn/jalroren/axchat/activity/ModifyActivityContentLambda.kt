/*
 * Renders a settings screen as a lazy list holding one toggle row for the "useOldMyFragment"
 * preference, inset by the scaffold padding passed to invoke. The row keeps its value in a local
 * state that starts as null and is filled by the ModifyViewModel through bindGetter. Tapping the
 * row goes to PreferenceClickAction and flipping the switch goes to PreferenceSwitchAction. Both
 * get the same view model, key, restart flag and state, so they act on the same value the row
 * displays.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import cn.jalroren.axchat.viewmodel.ModifyViewModel

import torrirex.ThemeColors

internal class ModifyActivityContentLambda(private val activity: ModifyActivity) {
    @Composable
    operator fun invoke(it: PaddingValues) {
        @Composable
        fun act_OLD_SETTING() {
            // Starts as null until the view model fills it, and it is typed Any? so a non-Boolean
            // stored value can be held without a cast failure.
            val valueState = remember { mutableStateOf<Any?>(null) }
            val key: String = "useOldMyFragment"
            val title: String = "使用旧版\"我的\"页面"
            val desc: String = "这样会切换到旧版本我的页面，WebView版\"我的\"不受影响"
            val restart: Boolean = true
            val modifyViewModel: ModifyViewModel = viewModel()

            // Keyed on the constant key, so the binding runs once when the row enters composition
            // and is not repeated on recomposition.
            LaunchedEffect(key) { modifyViewModel.bindGetter(key, valueState) }

            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .clickable(
                        onClick = PreferenceClickAction(modifyViewModel, key, restart, valueState)
                    )
                    .padding(horizontal = 12.dp)
                    .heightIn(min = 60.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {

                Row(
                    Modifier.fillMaxSize(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(title)
                        // An empty description collapses the row to the title alone.
                        if (desc.isNotEmpty()) {
                            Text(desc, fontSize = 12.sp)
                        }
                    }
                    val preferenceValue = valueState.value
                    // A null value shows an unchecked switch, for example before the getter has
                    // delivered anything. Any non-Boolean value hides the switch altogether rather
                    // than guessing a checked state.
                    if (preferenceValue == null || preferenceValue is Boolean) {
                        Switch(
                            checked = preferenceValue as? Boolean ?: false,
                            onCheckedChange = remember(modifyViewModel, key, restart) {
                                PreferenceSwitchAction(
                                    modifyViewModel,
                                    key,
                                    restart,
                                    valueState
                                )
                            },
                            colors = SwitchDefaults.colors(
                                checkedThumbColor = ThemeColors.primaryColor
                            )
                        )
                    }
                }

                // Draws a faint 2dp divider under the row.
                Spacer(
                    Modifier
                        .height(2.dp)
                        .background(Color.Gray.copy(alpha = 0.2f))
                )
            }
        }

        LazyColumn(
            Modifier.padding(it),
            state = rememberLazyListState()
        ) {
            // The preference row is the list's only item.
            item { act_OLD_SETTING() }
        }
    }
}
