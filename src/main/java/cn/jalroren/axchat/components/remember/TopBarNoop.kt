/*
 * Remembers a do-nothing callback so the same instance is reused across recompositions.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberTopBarNoop(): () -> Unit = remember {
    { }
}
