/*
 * Holds seven composable content lambdas as module-internal mutable singletons: a file-send icon,
 * two cancel labels, a jump-to-chat label, a confirm label and two back-arrow icons. The first
 * five take a RowScope receiver, so they fit row-shaped slots such as button content. The last two
 * take no receiver. Each is a var, so code in the module can swap one out.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import torrirex.primaryColor

object ComposableSingletonsFileShareReceiverActivityKt {
  internal var `lambda-1`: @Composable RowScope.() -> Unit = {
    Icon(
      painter = painterResource(R.drawable.knop_file_send),
      contentDescription = null
    )
  }

  internal var `lambda-2`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), color = Color.Black)
  }

  internal var `lambda-3`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.jump_to_chat))
  }

  /**
   * Same cancel text as lambda-2, but at 80% black alpha instead of solid black.
   */
  internal var `lambda-4`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.cancel), color = Color.Black.copy(alpha = 0.8f))
  }

  internal var `lambda-5`: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.sure), color = primaryColor)
  }

  internal var `lambda-6`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
      contentDescription = null,
      tint = Color.Black
    )
  }

  /**
   * Unlike lambda-6, no tint is given, so the icon uses Icon's default tint, LocalContentColor.
   */
  internal var `lambda-7`: @Composable () -> Unit = {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
      contentDescription = null
    )
  }
}
