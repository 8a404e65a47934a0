/*
 * Holds fixed composable lambdas for the SMS login screen. Each is created once in this object, so
 * a caller passes the same instance on every recomposition instead of building a new lambda. They
 * fill layout slots: a close icon and a login label for row-scoped slots, labelled rows for input
 * fields, and empty bodies for lazy-list items and one row slot. No state is shared; each lambda
 * reads only string resources and constants.
 */
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

object ComposableSingletonsSmsLoginActivityKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Icon(Icons.Filled.Close, null)
  }

  /**
   * The label is held to one line and ends in an ellipsis, so a long translation is cut short
   * instead of wrapping inside the row.
   */
  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.login), maxLines = 1, overflow = TextOverflow.Ellipsis)
  }

  internal val lambda_3: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clipToBounds()) {
      Box(modifier = Modifier.width(24.dp).height(24.dp))
      Text("手机号", modifier = Modifier.padding(start = 5.dp))
    }
  }

  /**
   * Same layout as lambda_3, but it has an AnimatedVisibilityScope receiver, so it can only be
   * used as the content of an AnimatedVisibility block.
   */
  internal val lambda_4: @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clipToBounds()) {
      Box(modifier = Modifier.width(24.dp).height(24.dp))
      Text("验证码", modifier = Modifier.padding(start = 5.dp))
    }
  }

  /**
   * This lambda and the LazyItemScope lambdas after it emit no content at all.
   */
  internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_9: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
  }

  internal val lambda_11: @Composable RowScope.() -> Unit = {
  }

  internal val lambda_12: @Composable RowScope.() -> Unit = {
    Text(text = "注册")
  }

  /**
   * Same row layout as the phone-number and verification-code labels, used here for the
   * repeat-password label.
   */
  internal val lambda_13: @Composable () -> Unit = {
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.clipToBounds()) {
      Box(modifier = Modifier.width(24.dp).height(24.dp))
      Text("重复密码", modifier = Modifier.padding(start = 5.dp))
    }
  }
}
