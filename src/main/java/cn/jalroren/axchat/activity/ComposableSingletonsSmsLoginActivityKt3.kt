/*
 * Holds one row-scoped composable that shows the localized text of the login string resource.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

internal object ComposableSingletonsSmsLoginActivityKt3 {
  val lambda11: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.login))
  }
}
