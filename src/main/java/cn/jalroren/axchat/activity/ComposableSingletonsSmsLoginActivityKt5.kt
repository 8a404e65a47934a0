/*
 * Supplies one composable with no receiver scope that draws the rounded Clear icon at a fixed 20
 * dp size.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsSmsLoginActivityKt5 {
  /**
   * A null contentDescription leaves the icon without an accessibility label.
   */
  val lambda13: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.Rounded.Clear,
      contentDescription = null,
      modifier = Modifier.size(20.dp),
    )
  }
}
