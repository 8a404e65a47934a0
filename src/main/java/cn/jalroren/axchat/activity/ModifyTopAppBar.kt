/*
 * Draws the centered top bar with a fixed title and a back icon whose click finishes the given
 * ModifyActivity, so callers must pass that activity instance.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * 应用顶栏
 * @param activity 组件依附的 Activity
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModifyTopAppBar(activity: ModifyActivity){
    // The first positional argument is the container color, so the bar background is white.
    val colors = TopAppBarDefaults.centerAlignedTopAppBarColors(Color.White)
    // The first lambda fills the title slot.
    CenterAlignedTopAppBar({
        Text(text = "功能修改", fontSize = 16.sp)
    }, navigationIcon = {
        //返回按钮，点击关闭当前页面
        IconButton(onClick = { activity.finish() }) {
            // A null content description marks the icon as decorative.
            Icon(Icons.AutoMirrored.Default.ArrowBack, null)
        }
    }, colors = colors)
}
