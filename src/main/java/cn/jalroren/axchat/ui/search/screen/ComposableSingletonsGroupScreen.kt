package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 搜索-群组页面
 *
 */
object ComposableSingletonsGroupScreenKt {
  // START/- 搜索-群组页面 -/
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
  }
  // END/- 搜索-群组页面 -/
}
