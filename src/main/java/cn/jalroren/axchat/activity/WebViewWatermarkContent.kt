/*
 * Hosts the activity's web view screen inside a BoxWithConstraints, turning the box's constraints
 * into view layout params and passing along the url, cache flag and watermark choice.
 */
package cn.jalroren.axchat.activity

import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class WebViewWatermarkContent(
  private val activity: WebViewActivityKt,
  private val showWatermark: Boolean
) : @Composable (BoxWithConstraintsScope) -> Unit {
  @Composable
  override fun invoke(scope: BoxWithConstraintsScope) {
    // A fixed dimension (min equals max) becomes MATCH_PARENT, while any range becomes
    // WRAP_CONTENT; for example, a box with width 0..400 px yields WRAP_CONTENT.
    val width = if (scope.constraints.hasFixedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
    val height = if (scope.constraints.hasFixedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT

    activity.WebViewScreen(
      Modifier.heightIn(min = 80.dp),
      activity.url, activity.isCache,
      showWatermark,
      width,
      height
    )
  }
}
