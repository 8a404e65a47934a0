/*
 * Builds the meeting's "more" sheet in Compose and shares MemberViewModelKt with the hosting
 * activity, so its buttons act on the meeting's state rather than on state of their own. Every
 * button calls dismissMoreDialog on that view model, either before or after its own action. The
 * list is recomposed from the isConferenceOwner flow, so the mute-all entry comes and goes with
 * that flag.
 */
package cn.jalroren.axchat.ui.call

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.activityViewModels
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import cn.jalroren.axchat.webrtc.SkyEngineKit
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The meeting screen's "more" sheet: camera on or off, the member list, muting everyone (for the
 * owner) and cancel.
 */
class BottomMoreFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Takes no arguments: the sheet reads everything it needs from the shared view model, so
         * it needs no arguments bundle.
         */
        fun newInstance(): BottomMoreFragment = BottomMoreFragment()
    }

    /**
     * activityViewModels scopes the view model to the host activity, so the sheet gets the same
     * instance as the meeting screen, built by MemberViewModelKt.initializer.
     */
    private val memberViewModelKt: MemberViewModelKt by activityViewModels(factoryProducer = { MemberViewModelKt.initializer })

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // A tap outside the sheet also closes it, alongside the cancel entry.
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(inflater.context)
        // The composition is disposed once the view leaves the window or is released from a pool,
        // so the collection of isConferenceOwner ends with the sheet's view.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
        composeView.setContent {
            // collectAsState recomposes the list on each change of the flag. If it starts false
            // and later turns true, the mute-all entry appears without reopening the sheet.
            val isConferenceOwner by memberViewModelKt.isConferenceOwner.collectAsState()
            LazyColumn {
                item {
                    TextButton(onClick = {
                        val activity = activity as? VideoActivityKt
                        if (activity != null) {
                            // The toggle is built from the engine's current session and the
                            // activity, and invoked at once. When the host is not VideoActivityKt,
                            // the toggle is skipped but the sheet still closes.
                            ToggleVideoAction(SkyEngineKit.Instance().currentSession, activity).invoke()
                        }
                        memberViewModelKt.dismissMoreDialog()
                    }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.video_call))
                    }
                }
                item {
                    // This sheet is dismissed before the members dialog is requested.
                    TextButton(onClick = {
                        memberViewModelKt.dismissMoreDialog()
                        memberViewModelKt.showMembersDialog()
                    }, modifier = Modifier.fillMaxWidth()) {
                        Text(text = stringResource(R.string.invite_meeting_members))
                    }
                }
                // Only the conference owner gets the mute-all entry.
                if (isConferenceOwner) {
                    item {
                        TextButton(onClick = {
                            memberViewModelKt.muteAllMember()
                            memberViewModelKt.dismissMoreDialog()
                        }, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.set_group_mute))
                        }
                    }
                }
                item {
                    // Cancel does nothing but close the sheet.
                    TextButton(
                        onClick = { memberViewModelKt.dismissMoreDialog() },
                        modifier = Modifier.fillMaxWidth(),
                        content = ComposableSingletonsBottomMoreFragmentKt.lambda1
                    )
                }
            }
        }
        // The ComposeView itself serves as the fragment's view.
        return composeView
    }
}
