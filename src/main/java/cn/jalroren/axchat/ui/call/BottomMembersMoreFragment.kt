/*
 * Shows a bottom sheet of member actions for a conference, built with Compose inside an inflated
 * layout. The sheet cannot be cancelled and cannot be dragged. It shares MemberViewModelKt with
 * the hosting activity. The owner flag decides whether the kick entry is shown, and every button
 * asks the view model to close the sheet rather than dismissing it directly. A user list returned
 * through onActivityResult is sent as an invitation for the view model's conference id.
 */
package cn.jalroren.axchat.ui.call

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import cn.jalroren.axchat.R
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import com.alibaba.fastjson.JSON
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import torrirex.ConferenceApi
import torrirex.ResponseCallback
import torrirex.primaryColor

class BottomMembersMoreFragment: BottomSheetDialogFragment() {

    companion object{
        fun newInstance(): BottomMembersMoreFragment {
            return BottomMembersMoreFragment()
        }
    }
    /**
     * Scoped to the activity, so this sheet reads and changes the same state as other fragments of
     * that activity. The factory comes from MemberViewModelKt.initializer.
     */
    val memberViewModelKt: MemberViewModelKt by activityViewModels(factoryProducer = { MemberViewModelKt.initializer })

    private var composeView:ComposeView?=null
    override fun onStart() {
        super.onStart()
        // Posted so the change runs once the view sits inside the dialog's bottom-sheet container.
        // Before that, parent may not be set yet.
        view?.post {
            // 获取对话框的根视图
            val parent = view?.parent as View
            // from throws if parent carries no BottomSheetBehavior, so parent must be the sheet
            // container itself.
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)

            // Together with the non-cancellable dialog, this leaves the buttons as the only way to
            // close the sheet.
            bottomSheetBehavior.isDraggable = false

            // 设置对话框高度为内容高度
            val layoutParams = parent.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            parent.layoutParams = layoutParams
            // 设置状态
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request and result code pair is handled. Any other result goes to super alone.
        if(30001 == requestCode && 4 == resultCode){
            val userIds = data?.getSerializableExtra("userIds") as List<String>?
            if(userIds == null || userIds.isEmpty()) return
            // Uses the conferenceId held by the view model at the moment the result arrives.
            ConferenceApi.inviteUsers(userIds,memberViewModelKt.conferenceId,object: ResponseCallback<JSON?> {
                override fun onSuccess(data: JSON?) {

                }

                override fun onFail(httpException: DDOkHttpException) {

                }

            })
        }
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. Both back
        // press and outside taps are disabled here.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bottom_member_more, container, false)
        composeView = view.findViewById(R.id.more_compose)
        // The composition is released when the view leaves the window, which ties it to the dialog
        // window.
        composeView?.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        composeView?.setContent {
            // collectAsState recomposes when the flag changes, so the kick entry appears or
            // disappears while the sheet is open.
            val isConferenceOwner by memberViewModelKt.isConferenceOwner.collectAsState()
            // TextButton content takes its colour from primary, so labels draw in white over the
            // primaryColor background.
            MaterialTheme(
                colorScheme = lightColorScheme(
                    primary = colorResource(R.color.white),
                    background = primaryColor
                )
            ) {
                LazyColumn {
                    // Items appear in this order: kick (owner only), invite, then cancel.
                    if (isConferenceOwner) {
                        item { KickMemberButton(this@BottomMembersMoreFragment) }
                    }
                    item { InviteMemberButton(this@BottomMembersMoreFragment) }
                    item {
                        // Cancel goes through the same view-model dismissal as the other entries.
                        TextButton(
                            onClick = DismissMoreDialogAction(this@BottomMembersMoreFragment),
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(10.dp)
                        ) {
                            Text(text = stringResource(android.R.string.cancel))
                        }
                    }
                }
            }
        }
        return view
    }

}
