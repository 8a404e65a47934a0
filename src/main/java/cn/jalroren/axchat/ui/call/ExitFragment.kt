/*
 * Shows a bottom sheet dialog whose body is a Compose list built by ExitFragmentLazyItems, themed
 * with white primary, surface and on-colors over a primaryColor background. The view model comes
 * from the host activity's scope, so the list's actions reach the same MemberViewModelKt instance
 * that the activity and its other activity-scoped fragments use. onCreateView builds the content,
 * and onStart then reshapes the sheet once the view is attached.
 */
package cn.jalroren.axchat.ui.call

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.fragment.app.activityViewModels
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import torrirex.primaryColor

class ExitFragment : BottomSheetDialogFragment() {

    companion object{
        /**
         * Takes no arguments, so no argument Bundle is set on the fragment.
         */
        fun newInstance() = ExitFragment()
    }

    /**
     * Created on first access through MemberViewModelKt.initializer when the activity has no
     * instance yet; later fragments in the same activity reuse that instance.
     */
    val memberViewModelKt: MemberViewModelKt by activityViewModels {
        MemberViewModelKt.initializer
    }

    private lateinit var composeView: ComposeView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching, because the dialog attaches the returned view itself; the
        // layout must contain a ComposeView with the id exit_bottom_compose.
        val callView = inflater.inflate(R.layout.exit_bottom, container, false)
        composeView = callView.findViewById<ComposeView>(R.id.exit_bottom_compose)
        composeView?.apply {
            // Disposes the composition when the view leaves the window, so each newly created view
            // composes afresh.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                MaterialTheme(
                    colorScheme = lightColorScheme(
                        primary = colorResource(R.color.white),
                        background = primaryColor,
                        onPrimary = colorResource(R.color.white),
                        onSecondary = colorResource(R.color.white),
                        onSurface = colorResource(R.color.white),
                        surface = colorResource(R.color.white)
                    )
                ) {
                    // The list content is the ExitFragmentLazyItems object itself, which is a
                    // LazyListScope function; passing this fragment lets its click handlers reach
                    // the view model and the activity.
                    LazyColumn(content = ExitFragmentLazyItems(this@ExitFragment))
                }
            }
        }
        return callView
    }

    override fun onStart() {
        super.onStart()

        // 底部弹窗不可拖动，宽度铺满、高度随内容
        view?.post {
            // Runs inside post, so the view is attached by then; its parent is the sheet container
            // that BottomSheetBehavior controls.
            val bottomSheet = view?.parent as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.isDraggable = false
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            // Set after the layout changes, so the sheet opens half-expanded at its new size.
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }
}
