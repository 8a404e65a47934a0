/*
 * Holds two decorative icon composables whose null content description makes screen readers skip
 * them.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import cn.jalroren.axchat.R

object ComposableSingletonsSearchScreenKt {
  /**
   * A Close icon tinted black at half opacity. The fixed color ignores the theme.
   */
  internal val lambda_1: @Composable () -> Unit = {
    Icon(imageVector = Icons.Outlined.Close,
        contentDescription = null,
        tint = Color.Black.copy(alpha = 0.5f))
  }

  /**
   * A rounded Delete icon. colorResource resolves R.color.common_bg during composition, so the
   * tint follows the current configuration's value for that resource.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(imageVector = Icons.Rounded.Delete, contentDescription = null, tint =
        colorResource(id = R.color.common_bg))
  }
}
