/*
 * Holds three composable lambdas, each run in a LazyItemScope, that draw a 10 dp tall Spacer.
 * Passed as lazy-list item content, each adds a fixed vertical gap.
 */
package cn.jalroren.axchat.ui.search.screen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 搜索-综合页面
 *
 */
object ComposableSingletonsComprehensiveScreenKt {
  // START/- 搜索-综合页面 -/
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
  }

  /**
   * Same 10 dp gap as lambda_1, but held as its own value, so changing one height leaves the
   * others as they are.
   */
  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
  }

  /**
   * Being a val in an object, it is built once and the same instance is reused on each
   * recomposition.
   */
  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(10.dp))
  }
  // END/- 搜索-综合页面 -/
}
