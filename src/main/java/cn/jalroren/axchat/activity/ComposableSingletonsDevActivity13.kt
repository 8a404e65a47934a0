package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

// Content slot that draws nothing.
internal val devEmptyContent: @Composable () -> Unit = { }
