/*
 * Keeps one reusable lazy-list item that draws only a 24 dp high Spacer and no content.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSmsLoginActivityKt12 {
  /**
   * Because it lives in an object, every caller gets the same lambda instance.
   */
  @JvmField
  val lambda8: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
