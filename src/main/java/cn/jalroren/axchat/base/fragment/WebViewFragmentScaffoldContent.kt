/*
 * Lays out the web page area inside the scaffold's padding as a column. A progress bar sits on top
 * and shows only while progress is not exactly 1. A box fills the remaining height and passes the
 * fragment, title, progress and views to WebViewBoxContent. The same progress state drives both
 * the visibility check and the bar.
 */
package cn.jalroren.axchat.base.fragment

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

class WebViewFragmentScaffoldContent(
    private val progress: MutableFloatState,
    private val fragment: WebViewFragment,
    private val title: MutableState<String>,
    private val customParentView: FrameLayout,
    private val decorView: ViewGroup?
): @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Reading floatValue during composition subscribes this invoke to progress changes, so it
        // recomposes as loading advances.
        val progressValue = progress.floatValue
        // Only exactly 1f hides the bar: at 0f or 0.99f it stays visible and animates away once
        // progress reaches 1f.
        val showProgress = progressValue != 1f
        Column(
            modifier = Modifier
                .fillMaxSize()
                .imePadding()
                .padding(paddingValues),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedVisibility(visible = showProgress) {
                WebViewProgressBar(progress)(this)
            }
            // weight(1f) gives this box the column height left after the progress bar, and the box
            // grows back when the bar hides.
            BoxWithConstraints(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .weight(1f)
            ) {
                WebViewBoxContent(fragment, title, progress, customParentView, decorView).invoke(this)
            }
        }
    }
}
