/*
 * Provides one shared lambda that, as a lazy-list item, leaves an empty 24 dp vertical space.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSmsLoginActivityKt13 {
  @JvmField
  val lambda9: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
