/*
 * Holds ten composable lambdas as fields of one object, so each is created once and the same
 * instance is reused wherever it is read. Only lambda8 draws anything, a 20 dp spacer. The other
 * nine have empty bodies and emit nothing when invoked.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ObjectPropertyName")
object ComposableSingletonsUserInfoActivityKtKt {
  @JvmField
  val lambda1: @Composable RowScope.() -> Unit = {}

  @JvmField
  val lambda2: @Composable () -> Unit = {}

  @JvmField
  val lambda3: @Composable LazyItemScope.() -> Unit = {}

  @JvmField
  val lambda4: @Composable ColumnScope.() -> Unit = {}

  @JvmField
  val lambda5: @Composable () -> Unit = {}

  @JvmField
  val lambda6: @Composable LazyItemScope.() -> Unit = {}

  @JvmField
  val lambda7: @Composable LazyItemScope.() -> Unit = {}

  // Vertical gap between list items
  @JvmField
  val lambda8: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
  }

  @JvmField
  val lambda9: @Composable LazyItemScope.() -> Unit = {}

  @JvmField
  val lambda10: @Composable LazyItemScope.() -> Unit = {}

}
