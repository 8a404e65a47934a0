/*
 * Shows one full-width row, padded 28dp on each side, holding a single left-aligned title at 24sp,
 * for use as a lazy list item. The text comes from the "title" entry of the config's data. Because
 * it is read through State, the row redraws whenever config changes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.data.ConfigState

internal class SmsLoginActivityOnCreate1_8_2_1_1(
    private val config: State<ConfigState>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When data is null, or the lookup yields null, an empty string is shown instead of
            // dropping the row.
            Text(config.value.data?.getString("title") ?: "", fontSize = 24.sp)
        }
    }
}
