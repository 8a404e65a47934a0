/*
 * Holds a shared composable lambda that draws a rounded back-arrow icon without a content
 * description.
 */
package cn.jalroren.axchat.base.fragment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal val lambda1: @Composable () -> Unit = {
    Icon(Icons.Rounded.ArrowBackIosNew, null)
}
