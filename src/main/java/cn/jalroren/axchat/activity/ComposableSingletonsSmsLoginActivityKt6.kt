/*
 * Holds one row-scoped composable that shows the localized cancel string as text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

object ComposableSingletonsSmsLoginActivityKt6 {
  @JvmField
  val lambda2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }
}
