/*
 * Serves the activity's single fragment container view to a Context-based factory, reusing one
 * instance across calls.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import cn.jalroren.axchat.R

internal class ContainerViewFactoryAlt(val mainActivity: MainActivityKt) :
    (Context) -> FragmentContainerView {

    override fun invoke(c: Context): FragmentContainerView {
        // The view is created once, with the main_fragment id and full-size layout params. Each
        // call then removes it from any earlier parent so it can be attached again.
        if (mainActivity.containerView == null) {
            mainActivity.containerView = FragmentContainerView(c).apply {
                id = R.id.main_fragment
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }
        }
        (mainActivity.containerView?.parent as? ViewGroup)?.removeView(mainActivity.containerView)
        return mainActivity.containerView!!
    }
}
