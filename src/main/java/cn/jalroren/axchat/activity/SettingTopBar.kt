/*
 * Draws the settings screen's centered top app bar, with a white background, a black title and a
 * back button.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// 顶部导航栏
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SettingTopBar(activity: SettingActivityKt) {
    CenterAlignedTopAppBar(
        title = { Text("设置") },
        navigationIcon = {
            IconButton(onClick = { activity.finish() }) {
                // Because the icon comes from Icons.AutoMirrored, the arrow is flipped in
                // right-to-left layouts.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "返回"
                )
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
            containerColor = Color.White,
            titleContentColor = Color.Black
        )
    )
}
