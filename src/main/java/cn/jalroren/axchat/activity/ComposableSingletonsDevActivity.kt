/*
 * Top-level composable lambdas for a developer settings screen: fixed labels, a back-arrow icon,
 * confirm-button text, LogServer help text and empty slots. Each value is built once when the file
 * loads, so every reference yields the same lambda instance. Button text reads R.string.sure
 * through stringResource, while the labels are literals that ignore the device locale.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

val logServerAddressLabel: @Composable () -> Unit = {
    Text(text = "LogServer WebSocket地址")
}

/**
 * A null contentDescription leaves this arrow unlabeled for accessibility services, and the
 * AutoMirrored icon flips in right-to-left layouts.
 */
val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBackIos, contentDescription = null)
}

/**
 * The RowScope receiver lets this lambda fill Row-scoped slots such as a button's content.
 */
val sureButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
}

/**
 * The same help text is split across two Text calls in logServerIntroContent, so edits must be
 * made in both.
 */
val logServerIntroText: @Composable () -> Unit = {
    Text(
        text =
        "--LogServer简介\n" +
                "1. 该功能用于将App输出的LOG重定向至远程LogServer WebSocket服务器上\n" +
                "2. 该功能仅用作调试,生产环境禁止使用\n" +
                "3. 使用该功能前需要实现一个LogServer WebSocket服务端\n" +
                "--使用步骤\n" +
                "1. 填入LogServer的WebSocket地址\n" +
                "2. 在开发调试页面打开LogServer开关\n" +
                "3. 重启APP,检查LogServer是否存在Log输出." +
                "如果没有,请检查地址是否正确填写,及LogServer地址能否被正确访问"
    )
}

val otherSureButtonText: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
}

/**
 * Column stacks the bold heading above the body even though the RowScope slot lays out children in
 * a row.
 */
val logServerIntroContent: @Composable RowScope.() -> Unit = {
    Column {
        Text(
            text = "--LogServer简介", modifier = Modifier.padding(8.dp),
            fontSize = 18.sp, fontWeight = FontWeight.Bold
        )
        Text(
            text =
            "1. 该功能用于将App输出的LOG重定向至远程LogServer WebSocket服务器上\n" +
                    "2. 该功能仅用作调试,生产环境禁止使用\n" +
                    "3. 使用该功能前需要实现一个LogServer WebSocket服务端\n" +
                    "--使用步骤\n" +
                    "1. 填入LogServer的WebSocket地址\n" +
                    "2. 在开发调试页面打开LogServer开关\n" +
                    "3. 重启APP,检查LogServer是否存在Log输出." +
                    "如果没有,请检查地址是否正确填写,及LogServer地址能否被正确访问"
        )
    }
}

val logServerUrlTitle: @Composable () -> Unit = {
    Text(text = "远程日志接收地址")
}

val wirelessDebugTitle: @Composable () -> Unit = {
    Text(text = "无线调试")
}

val logTestTitle: @Composable () -> Unit = {
    Text(text = "LOG TEST")
}

/**
 * Empty lambdas emit nothing but still give a slot a non-null value.
 */
val blankContent: @Composable () -> Unit = {

}

val blankLeadingContent: @Composable () -> Unit = {

}

val blankHeadlineContent: @Composable () -> Unit = {

}

val blankTrailingContent: @Composable () -> Unit = {

}
