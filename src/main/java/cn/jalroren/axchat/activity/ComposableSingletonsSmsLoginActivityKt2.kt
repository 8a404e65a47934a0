/*
 * Stores one lazy-list item composable whose only output is a 24 dp tall Spacer.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSmsLoginActivityKt2 {
  /**
   * The fixed height does not depend on the item's position or data.
   */
  @JvmField
  val lambda10: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
