/*
 * Holds a single shared composable that adds a fixed 24 dp vertical gap as one item of a lazy
 * list.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsSmsLoginActivityKt11 {
  @JvmField
  val lambda7: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(24.dp))
  }
}
