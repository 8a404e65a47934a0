/*
 * Keeps four composable lambdas on one object so each is built once and reused: three icons and a
 * text label. The icons pass null as the content description, so accessibility services get no
 * label for them. The label text comes from string resources at composition time, so it follows
 * the current configuration.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.twotone.ArrowBackIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

/**
 * The close icon is drawn at 28 dp, and the back and refresh icons at 24 dp.
 */
@Suppress("ObjectPropertyName")
object ComposableSingletonsWebViewActivityKtKt {
  // Back icon
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.TwoTone.ArrowBackIos, null, Modifier.size(24.dp))
  }

  // Close icon
  @JvmField
  val lambda2: @Composable () -> Unit = {
    Icon(Icons.Default.Close, null, Modifier.size(28.dp))
  }

  // Refresh icon
  @JvmField
  val lambda3: @Composable () -> Unit = {
    Icon(Icons.Default.Refresh, null, Modifier.size(24.dp))
  }

  // Label of the send button
  @JvmField
  val lambda4: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.send))
  }

}
