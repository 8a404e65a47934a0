/*
 * Empty composable lambda that renders nothing, kept as one instance.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

val devListBlankContent: @Composable () -> Unit = { }
