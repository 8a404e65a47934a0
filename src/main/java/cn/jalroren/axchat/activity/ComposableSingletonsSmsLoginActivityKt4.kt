/*
 * Supplies one row-scoped composable that shows the localized password-login string as text.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

internal object ComposableSingletonsSmsLoginActivityKt4 {
  /**
   * Gray at 0.5 alpha draws this label dimmer than default text.
   */
  val lambda12: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(R.string.pwd_login),
      color = Color.Gray.copy(alpha = 0.5f),
    )
  }
}
