package cn.jalroren.axchat.base.fragment

import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

class WebViewFragmentScaffold(
    private val hideHead: MutableState<Boolean>,
    private val fragment: WebViewFragment,
    private val title: MutableState<String>,
    private val progress: MutableFloatState,
    private val customParentView: FrameLayout,
    private val decorView: ViewGroup?
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The top bar and the content get the same title state and fragment, so a title change
        // made through either is seen by both.
        // Scaffold calls its slots as composable lambdas: each slot class is invoked from one.
        Scaffold(topBar = { WebViewAppBarSlot(
            hideHead,
            fragment, title
        )() },
            content = { WebViewFragmentScaffoldContent(progress, fragment, title, customParentView, decorView)(it) })
    }
}
