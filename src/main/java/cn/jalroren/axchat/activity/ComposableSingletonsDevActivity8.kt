/*
 * One Text holding the LogServer help: what the feature does, that it is for debugging only, and
 * the setup steps. Identical wording appears in ComposableSingletonsDevActivity, so edits must
 * stay in step.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

val devLogServerIntroText: @Composable () -> Unit = {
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
