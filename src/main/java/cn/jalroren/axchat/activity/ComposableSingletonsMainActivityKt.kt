package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

// Empty content slot
internal val mainLambda1: @Composable () -> Unit = {
}
