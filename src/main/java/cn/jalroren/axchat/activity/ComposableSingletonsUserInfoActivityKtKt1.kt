/*
 * Holds one row-scoped composable that shows the "sure" string resource, kept as a single shared
 * instance for a RowScope slot.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

object ComposableSingletonsUserInfoActivityKtKt1 {
  val lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.sure))
  }
}
