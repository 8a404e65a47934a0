/*
 * Shared back-arrow icon lambda; AutoMirrored flips it in right-to-left layouts, and the null
 * contentDescription leaves it unlabeled.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val devBackIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBackIos, contentDescription = null)
}
