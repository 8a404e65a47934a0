/*
 * Gives a factory that takes a Context the activity's one fragment container view, creating it
 * once and then reusing it.
 */
package cn.jalroren.axchat.activity

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentContainerView
import cn.jalroren.axchat.R

internal class ContainerViewFactory(val mainActivity: MainActivityKt) : (Context) -> FragmentContainerView {

    override fun invoke(c: Context): FragmentContainerView {
        // The view is built only on the first call and kept on the activity. Later calls detach
        // that same view from its old parent, since an Android view can have only one parent.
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
