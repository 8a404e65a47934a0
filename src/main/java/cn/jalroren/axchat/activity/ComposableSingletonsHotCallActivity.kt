/*
 * Supplies a single reusable composable: the outlined call icon, tinted with a green color from
 * resources.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import cn.jalroren.axchat.R

/**
 * A null content description means screen readers skip the icon.
 */
internal val hotCallLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Outlined.Call,
        contentDescription = null,
        tint = colorResource(R.color.ic_bg_green)
    )
}
