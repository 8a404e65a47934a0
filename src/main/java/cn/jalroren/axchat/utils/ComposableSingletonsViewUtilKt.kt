/*
 * Holds ready-made content slots for buttons or other Row-based composables. Each slot is a single
 * text label or a progress spinner followed by a label. Every value is a RowScope lambda built
 * once when the object initializes, so callers reuse the same instance on each recomposition
 * instead of allocating a new one.
 */
package cn.jalroren.axchat.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

object ComposableSingletonsViewUtilKt {
    
    /**
     * This slot and lambda_2 show fixed literal text, so they ignore the device locale, unlike the
     * stringResource labels below.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = 
        { Text(text = "跳过", color = Color.Gray) }


    internal val lambda_2: @Composable RowScope.() -> Unit = 
        { Text(text = "立即更新", color = Color.White) }

    /**
     * stringResource may only be called during composition, which is why the lookup sits inside
     * the lambda body and not in the field initializer.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = 
        { Text(text = stringResource(R.string.retry), color = Color.White) }

    internal val lambda_4: @Composable RowScope.() -> Unit = 
        { Text(text = stringResource(R.string.download_and_install), color = Color.White) }

    internal val lambda_5: @Composable RowScope.() -> Unit = 
        { Text(text = stringResource(R.string.skip), color = Color.Gray) }

    internal val lambda_6: @Composable RowScope.() -> Unit = 
        { Text(text = stringResource(R.string.install), color = Color.White) }

    /**
     * The 8dp Spacer separates the 16dp, 2dp-stroke spinner from the label, since RowScope places
     * the children side by side.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = 
        {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(R.string.merging), color = Color.White)
        }

    /**
     * The layout matches lambda_7 exactly and only the label resource differs, so any change to
     * the spinner styling must be made in both.
     */
    internal val lambda_8: @Composable RowScope.() -> Unit = 
        {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
                strokeCap = StrokeCap.Round
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = stringResource(R.string.verify_update), color = Color.White)
        }
}
