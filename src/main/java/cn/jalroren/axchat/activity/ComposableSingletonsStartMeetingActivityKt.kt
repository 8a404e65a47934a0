/*
 * Holds fixed composable lambdas for the meeting-start screen: an empty slot, a close icon, a
 * small white dropdown arrow, a white meeting-ID prompt and a join label for a row-scoped slot.
 * Each is built once, so passing it does not allocate a new lambda on each recomposition.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

object ComposableSingletonsStartMeetingActivityKt {
  internal val lambda_1: @Composable () -> Unit = {
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(Icons.Default.Close, null)
  }

  /**
   * The arrow is shrunk to 12 dp and tinted white; its null description marks it as decorative for
   * accessibility services.
   */
  internal val lambda_3: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowDropDown, null, modifier = Modifier.size(12.dp), tint = Color.White)
  }

  internal val lambda_4: @Composable () -> Unit = {
    Text(text = stringResource(R.string.plz_input_meeting_id), color = Color.White)
  }

  internal val lambda_5: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.join_live))
  }
}
