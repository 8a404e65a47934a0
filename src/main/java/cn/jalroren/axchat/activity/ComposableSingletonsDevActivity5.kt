/*
 * Empty trailing-slot lambda that emits nothing, kept as one instance.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

val devRowBlankTrailing: @Composable () -> Unit = { }
