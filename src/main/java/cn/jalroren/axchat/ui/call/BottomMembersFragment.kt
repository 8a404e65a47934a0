/*
 * Shows a full-height bottom sheet listing conference members in two lists: those who joined and
 * those who did not. It loads both lists from the server on the IO dispatcher and names each
 * member from the local employee table. It pushes the results into the activity-scoped
 * MemberViewModelKt, and two collectors feed those flows back into the list adapters. Row buttons
 * record the chosen member in the view model and open the per-member sheet, which onViewCreated
 * shows or hides from memberMoreDialogState. The header can launch a user picker to invite more
 * members and, for a live session, a web page that shares a deep link.
 */
package cn.jalroren.axchat.ui.call

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.activity.user.select.SelectUserActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.ui.call.model.MemberViewModelKt
import cn.jalroren.axchat.util.event.image.GlideImageLoader
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.model.ConferenceUser

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import torrirex.AvatarHelper
import torrirex.Base64Utils
import torrirex.InviteService

import io.ktor.http.encodeURLPathPart

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Created through newInstance with no arguments; the conference id comes from the shared view
 * model instead of a bundle.
 */
class BottomMembersFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance() = BottomMembersFragment()
    }

    private lateinit var root: View
    /**
     * Scoped to the hosting activity, so any other fragment of that activity that asks for this
     * type gets the same instance and shares its state.
     */
    internal val memberViewModel: MemberViewModelKt by activityViewModels(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )
    /**
     * Copied from the view model in initData, which onCreateView calls before loadMemberData reads
     * it for the un-joined query.
     */
    private var conferenceId: String? = null
    private var inMemberListView: ListView? = null
    private var unInMemberListView: ListView? = null
    private var invite: TextView? = null
    private var back: ImageView? = null
    private lateinit var share: ImageView
    /**
     * Created in onCreateView; onCancel and the memberMoreDialogState observer rely on it existing
     * by then.
     */
    private lateinit var bottomMembersMoreFragment: BottomMembersMoreFragment


    /**
     * Created with the fragment so the collectors in refreshInMembers and refreshUnInMembers can
     * write into them before initView attaches them to the lists.
     */
    internal val inMemberListAdapter = InMemberListAdapter()
    internal val unInMemberListAdapter = UnInMemberListAdapter()

    /**
     * Renders joined members and gives the owner mute control; a new row view is inflated on each
     * call.
     */
    inner class InMemberListAdapter : BaseAdapter() {
        var data: List<ConferenceUser> = listOf()
        // Gates the mute click below; a row's mute icon only acts when this is true.
        var isConferenceOwner by mutableStateOf(false)
        override fun getCount() = data.size

        override fun getItem(position: Int): Any = data[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val session = SkyEngineKit.Instance().currentSession
            val conferenceUser = data[position]
            val name = conferenceUser.userName
            val userId = conferenceUser.userId
            val photo = AvatarHelper.getAvatar(null, userId)
            val status = conferenceUser.status
            // Holds the inverse of the member's flag. If conferenceUser.isAudio is true, this is
            // false, the icon is not selected, and a click sends true to muteMember.
            val isAudio = !conferenceUser.isAudio
            // Stops the current user from muting their own row.
            val showMute =
                userId != UserConstants.USER_INFO.id
            val showRemove =
                session.ownerId == UserConstants.USER_INFO.id && UserConstants.USER_INFO.id == userId
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.video_member_item, parent, false)

            val nameTextView: TextView = view.findViewById(R.id.nameTextView)
            val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
            val muteImageView: ImageView = view.findViewById(R.id.muteImageView)
            val callStatus: TextView = view.findViewById(R.id.call_status)
            val ownerEmoImage: TextView = view.findViewById(R.id.meeting_owner_text)
            val moreImageView: ImageView = view.findViewById(R.id.moreImageView)

            nameTextView.text = name
            GlideImageLoader().displayImages(
                requireContext(),
                photo,
                avatarImage,
                name,
                50, 50
            )

            // The mute icon is shown only for status 1 (the joined_meeting string); any other
            // status hides it.
            if (status != 1) {
                muteImageView.visibility = View.GONE
            } else {
                muteImageView.isSelected = isAudio
            }
            // The listener is always attached, but it does nothing unless the viewer is owner and
            // the row is someone else.
            muteImageView.setOnClickListener {
                if (isConferenceOwner && showMute) {
                    memberViewModel.currentUserId = userId!!
                    memberViewModel.muteMember(userId, !isAudio)
                }
            }
            // The owner badge appears only on the row whose id equals the session's ownerId, and
            // the call status text is hidden on that same row.
            ownerEmoImage.visibility = when {
                session.ownerId == userId -> View.VISIBLE
                else -> View.GONE

            }
            callStatus.visibility = when {
                session.ownerId != userId -> View.VISIBLE
                else -> View.GONE

            }
            // Records the member and the list it came from ("in") before asking the view model to
            // show the more sheet, so that sheet knows whom to act on.
            moreImageView.setOnClickListener{
                memberViewModel.currentUserId = userId!!
                memberViewModel.userType = "in"
                memberViewModel.showMemberMoreDialog()
            }


            // Maps the numeric status to a string resource; a value with no branch, such as -4,
            // falls to unknown_status.
            callStatus.text = when (status) {
                1 -> getString(R.string.joined_meeting)
                0 -> getString(R.string.calling_meeting)
                -1 -> getString(R.string.refused_meeting)
                -2 -> getString(R.string.left_meeting)
                -3 -> getString(R.string.canceled_meeting)
                -5 -> getString(R.string.removed_meeting)
                -6 -> getString(R.string.busy_line)
                -7 -> getString(R.string.not_answered)
                else -> getString(R.string.unknown_status)
            }
            return view
        }
    }

    /**
     * Renders members who have not joined; unlike the joined list, it has no mute click and no
     * owner badge.
     */
    inner class UnInMemberListAdapter : BaseAdapter() {
        var data: List<ConferenceUser> = listOf()
        override fun getCount() = data.size

        override fun getItem(position: Int): Any = data[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val conferenceUser = data[position]
            val name = conferenceUser.userName
            val userId = conferenceUser.userId
            val photo = AvatarHelper.getAvatar(null, userId)
            val status = conferenceUser.status
            val isAudio = conferenceUser.isAudio

            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.video_member_item, parent, false)

            val nameTextView: TextView = view.findViewById(R.id.nameTextView)
            val avatarImage: ImageView = view.findViewById(R.id.avatarImage)
            val muteImageView: ImageView = view.findViewById(R.id.muteImageView)
            val moreImageView: ImageView = view.findViewById(R.id.moreImageView)
            val callStatus: TextView = view.findViewById(R.id.call_status)

            nameTextView.text = name
            AvatarHelper.getAvatar(null, userId)
            GlideImageLoader().displayImages(
                requireContext(),
                photo,
                avatarImage,
                name,
                50, 50
            )
            if (status != 1) {
                muteImageView.visibility = View.GONE
            } else {
                // The flag is not inverted on read here, so the selected state matches the joined
                // adapter for the same isAudio value.
                muteImageView.isSelected = !isAudio
            }

            callStatus.text = when (status) {
                1 -> getString(R.string.joined_meeting)
                0 -> getString(R.string.calling_meeting)
                -1 -> getString(R.string.refused_meeting)
                -2 -> getString(R.string.left_meeting)
                -3 -> getString(R.string.canceled_meeting)
                -5 -> getString(R.string.removed_meeting)
                -6 -> getString(R.string.busy_line)
                -7 -> getString(R.string.not_answered)
                else -> getString(R.string.unknown_status)
            }

            // Same as the joined list but tags the member with "unIn".
            moreImageView.setOnClickListener{
                memberViewModel.currentUserId = userId!!
                memberViewModel.userType = "unIn"
                memberViewModel.showMemberMoreDialog()
            }
            return view
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles only the picker launched by the invite button with request code 30001, and only
        // when the result code is 4 and an intent is present.
        if (requestCode == 30001 && resultCode == 4 && data != null) {
            val result = data.getStringExtra("result") ?: return
            val selectedUsers = JSON.parseObject(result) ?: return
            // Expects a JSON object with a "userIds" array; a missing array or an empty list
            // returns before any invite is sent.
            val ids = selectedUsers.getJSONArray("userIds")?.toJavaList(String::class.java)
            if (ids.isNullOrEmpty()) return

            // Uses the view model's conference id directly, not the copied field.
            InviteService.inviteUsers(ids, memberViewModel.conferenceId, InviteCallback())
        }

    }

    private fun initData() {
        // Must run before loadMemberData, which uses this field for the un-joined query.
        conferenceId = memberViewModel.conferenceId
    }


    private fun initView() {
        inMemberListView = root.findViewById(R.id.in_member_list_view)
        invite = root.findViewById(R.id.invite)
        unInMemberListView = root.findViewById(R.id.unin_member_list_view)
        back = root.findViewById(R.id.back)
        share = root.findViewById(R.id.share_meeting)

        inMemberListView?.adapter = inMemberListAdapter
        unInMemberListView?.adapter = unInMemberListAdapter
        // Builds the picker's request and hands it over through SelectUserActivity.value before
        // the activity starts, so the picker reads the request at launch.
        invite?.setOnClickListener {
            val w = JSONObject()
            // When no joined members are loaded yet, a list holding only the current user is used,
            // so that user is still excluded from the picker.
            val inMemberList = when (inMemberListAdapter.data.isEmpty()) {
                true -> {
                    listOf(ConferenceUser().apply {
                        userId = UserConstants.USER_INFO.id
                        userName = UserConstants.USER_INFO.name
                    })
                }

                else -> inMemberListAdapter.data
            }
            val unInMemberList = unInMemberListAdapter.data
            // Joined and un-joined members together become the exclusion list, so existing
            // participants cannot be picked again.
            val finalList = inMemberList.toMutableList().also {
                it.addAll(unInMemberList)
            }

            w.also {
                it["title"] = getString(R.string.invite_meeting_members)
                it["data"] = JSONObject().also { d ->
                    d["total"] = 15
                    d["excludeUserIdList"] =
                        finalList.map { user -> user.userId }
                    d["isMeeting"] = true

                }
            }
            // Set before startActivityForResult so the picker finds the request when it starts.
            SelectUserActivity.value = w

            Intent().apply {
                setClass(requireContext(), SelectUserActivity::class.java)

            }.also {
                @Suppress("DEPRECATION")
                startActivityForResult(it, 30001)
            }

        }

        back?.setOnClickListener {
            dismiss()
        }

        // The share button is wired only when the host is a VideoActivityKt whose isLive is true;
        // a null or false value leaves the button untouched.
        when ((requireActivity() as? VideoActivityKt)?.isLive) {
            true -> {
                share.visibility = View.VISIBLE
                share.setOnClickListener {
                    val ownerId = if (memberViewModel.isConferenceOwner.value == true) {
                        UserConstants.USER_INFO?.id
                    } else SkyEngineKit.Instance().currentSession?.ownerId

                    val deepLink = "axchat://live/$conferenceId/$ownerId"

                    val w = JSONObject()
                    w.also {
                        it["title"] = getString(R.string.share)
                        it["messages"] = JSONArray().also { arr ->
                            arr.add(JSONObject().apply {
                                this["html"] =
                                    getString(
                                        R.string.user_create_living,
                                        UserConstants.USER_INFO?.name
                                    )
                                this["model"] = "info"
                                this["url"] = deepLink
                                this["type"] = "html"
                                this["title"] = this@BottomMembersFragment.getString(R.string.live_share)
                            })

                        }

                    }
                    // The JSON is URL-path-encoded first and then Base64-encoded, so it travels as
                    // a single params query value.
                    val encodedPayload = Base64Utils.encodeBase64(w.toJSONString().encodeURLPathPart())
                    val intent: Intent =
                        Intent(requireContext(), WebViewActivityKt::class.java).also {
                            it.putExtra(
                                "url",
                                "${ImConstants.mobileStaticServer}/external/show-select-contacts-and-send-message/index.html?accessToken={accessToken}&params=${encodedPayload}"
                            )
                            it.putExtra("hideHead", true)
                            it.putExtra("isNotify", true)


                        }

                    // Started on the activity, not the fragment, so its result goes to the
                    // activity's onActivityResult rather than the handler above.
                    requireActivity().startActivityForResult(
                        intent,
                        30001
                    )
                }

            }

            else -> {}
        }
    }


    /**
     * Cancelling this sheet also resets the more-sheet flag and closes the more sheet if it is
     * still attached, so it does not outlive the member list.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        dialog.dismiss()
        // postValue lets the reset go through the LiveData the observer in onViewCreated watches,
        // which would also try to dismiss a visible more sheet.
        memberViewModel.memberMoreDialogState.postValue(false)
        if (bottomMembersMoreFragment.isAdded)
            bottomMembersMoreFragment.dismiss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // All lateinit fields are assigned here, before initView and the coroutines use them.
        root = inflater.inflate(R.layout.video_member, container, false)
        bottomMembersMoreFragment = BottomMembersMoreFragment.newInstance()
        initData()
        initView()
        // The loader runs on IO, while the two collectors stay on the lifecycleScope dispatcher
        // because they touch adapters and views. The collectors are tied to the fragment's
        // lifecycle and stop when it is destroyed.
        lifecycleScope.launch {
            launch(Dispatchers.IO){loadMemberData()}
            launch { refreshInMembers() }
            launch { refreshUnInMembers() }
        }

        return root
    }

    override fun onStart() {
        super.onStart()
        // Posted so the sheet's parent container exists; the behaviour is then made non-draggable,
        // full size and expanded so the lists fill the screen.
        view?.post {
            val parent = view?.parent as View
            val bottomSheetBehavior = BottomSheetBehavior.from(parent)
            bottomSheetBehavior.isDraggable = false
            val layoutParams = parent.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            parent.layoutParams = layoutParams
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drives the more sheet: true shows it on the activity's fragment manager, false dismisses
        // it only if it is visible.
        memberViewModel.memberMoreDialogState.observe(this) {
            if (it) {
                bottomMembersMoreFragment.show(requireActivity().supportFragmentManager, null)

            } else {
                if (bottomMembersMoreFragment.isVisible)
                    bottomMembersMoreFragment.dismiss()
            }

        }
    }


    /**
     * Runs once per view creation with no retry. A failed response yields an empty list and a
     * count of 0 for that group, and joined members are loaded before un-joined ones.
     */
    private suspend fun loadMemberData() {
        val employeeDao = ImDbManager.getDatabase().employeeDao
        val params = MemberQueryParam(
            conferenceId = memberViewModel.conferenceId,
            status = 1, username = ""
        )
        // Passing loading = false asks the service not to show its loading UI.
        val inResponse = ConferenceService.findInMembers(params, loading = false)

        val (inListViewStatus,inMemberList) = if (inResponse.isSuccess()) {
            TorrirexLogger.d("inResponse $inResponse")
            val inAllUsers = arrayListOf<ConferenceUser>()
            val records = inResponse.data?.records
            // Each joined row is rebuilt as a new ConferenceUser with status forced to 1, whatever
            // the record holds.
            if (records != null) {
              for (record in records){
                  // The name comes from the local employee record, so it is null when no record
                  // matches. The id comes from the server record.
                  val employeeDO = employeeDao.findByIds(record.userId)

                  val conferenceUser = ConferenceUser().apply {
                      userName = employeeDO?.nick
                      userId = record.userId
                      status = 1
                  }
                  inAllUsers.add(conferenceUser)
              }
            }

            (true to inAllUsers)
        } else {
            TorrirexLogger.d("inResponse error $inResponse")

            false to listOf<ConferenceUser>()
        }
        memberViewModel.updateMemberStatus("in",  inMemberList.count ())
        memberViewModel.updateInMemberList(inMemberList)

        // With internal audio and video enabled, ownership comes from the current user's isOwner
        // flag in the joined records (false if absent or the call failed). Otherwise it compares
        // the ids held by CallService.
        val isConferenceOwner = when (ImConstants.allowUseInternalAudioVideo) {

            true -> inResponse.data?.records?.find {
                it.userId == UserConstants.USER_INFO?.id
            }?.isOwner ?: false

            else -> CallService.userId == CallService.ownerId
        }
        Log.d(
            "BottomMembersFragment.init",
            "isConferenceOwner: $isConferenceOwner, $isVisible, $inListViewStatus"
        )
        memberViewModel.updateIsConferenceOwner(isConferenceOwner)

        // The un-joined query is sent with status -7 and the conference id copied in initData.
        val unInParams = MemberQueryParam(
            conferenceId = conferenceId,
            status = -7, username = ""
        )
        val unInResponse = ConferenceService.findUnInMembers(unInParams, loading = false)
        val unInMemberList = when {
            // On success, the server records are reused and their userName is overwritten in place
            // with the local nick, which becomes null when the table has no matching row.
            !unInResponse.isSuccess() -> listOf()
            else -> {
                unInResponse.data?.records?.map {
                    val employeeDto = employeeDao.findByIds(it.userId)
                    it.userName = employeeDto?.nick
                    it
                } ?: listOf()
            }
        }
        memberViewModel.updateMemberStatus("unIn",  unInMemberList.count ())
        memberViewModel.updateUnInMemberList(unInMemberList)
    }

    /**
     * collectLatest drops work for an older list when a new one arrives; emissions after the
     * fragment is removed are ignored by the guard below.
     */
    private suspend fun refreshInMembers() {
        memberViewModel.inMemberList.collectLatest {
            // The guard keeps a late emission from touching the adapter once the fragment is no
            // longer added or is detached.
            if (!isAdded || isDetached) return@collectLatest

            inMemberListAdapter.data = it
            inMemberListAdapter.notifyDataSetChanged()
        }
    }

    private suspend fun refreshUnInMembers() {
        memberViewModel.unInMemberList.collectLatest {
            if (!isAdded || isDetached) return@collectLatest

            unInMemberListAdapter.data = it
            unInMemberListAdapter.notifyDataSetChanged()
        }
    }
}
