/*
 * Empty headline lambda that draws nothing, created once at load.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

val devRowBlankHeadline: @Composable () -> Unit = { }
