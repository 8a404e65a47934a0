/*
 * Draws a centred top app bar on a white background with the title in 16sp text and a back arrow
 * on the left. When isNeedConfirm is true, a confirm text button on the right calls the same
 * onBackPressed.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

/**
 * 通用顶栏：返回按钮、标题；isNeedConfirm 时右侧再加一个确定按钮，同样关闭页面
 * (the settings it closes over are saved as they change).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommonTopBar(title: String, onBackPressed: () -> Unit, isNeedConfirm: Boolean = false) {
    CenterAlignedTopAppBar(
        { Text(text = title, fontSize = 16.sp) },
        navigationIcon = {
            IconButton(onClick = onBackPressed) {
                // A null content description leaves the arrow unlabelled for accessibility
                // services.
                Icon(Icons.AutoMirrored.Default.ArrowBack, null)
            }
        },
        actions = {
            if (isNeedConfirm) {
                // The confirm button only runs onBackPressed, so it has no separate save step of
                // its own.
                TextButton(onClick = onBackPressed) { Text(stringResource(R.string.sure)) }
            }
        },
        colors = TopAppBarDefaults.centerAlignedTopAppBarColors(Color.White),
    )
}
