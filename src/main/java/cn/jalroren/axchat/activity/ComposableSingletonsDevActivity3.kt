/*
 * Empty leading-slot lambda that emits nothing, shared as one instance.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.Composable

val devRowBlankLeading: @Composable () -> Unit = { }
