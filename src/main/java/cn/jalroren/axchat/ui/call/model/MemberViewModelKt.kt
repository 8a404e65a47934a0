/*
 * Holds the state behind an in-call member sheet and its dialogs, and passes member actions to the
 * current session of SkyEngineKit. Dialog visibility lives in LiveData flags that paired show and
 * dismiss methods post. The member lists live in ConferenceState flows that go from Init through
 * Loading to Finished when getAllUsers splits the session's users by status. conferenceId and
 * currentUserId are plain public fields that inviteMember, kickMember and muteAllMember read, so
 * callers must set the target user before those calls. Leaving or finishing the call starts
 * teardown in an IO coroutine, finishes the activity at once and reloads AppRepository data.
 */
package cn.jalroren.axchat.ui.call.model

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.loadData
import cn.jalroren.axchat.webrtc.FloatingVoipService
import cn.jalroren.axchat.webrtc.SkyEngineKit
import cn.jalroren.axchat.webrtc.model.ConferenceUser
import com.alibaba.fastjson.JSON
import torrirex.ResponseCallback
import torrirex.ConferenceApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MemberViewModelKt : ViewModel() {

    val memberDialogState: MutableLiveData<Boolean> = MutableLiveData()
    val memberMoreDialogState: MutableLiveData<Boolean> = MutableLiveData()
    val moreDialogState: MutableLiveData<Boolean> = MutableLiveData()
    val exitDialogState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * getAllUsers never sets this flow to Loading, so during a reload it keeps Init or the last
     * Finished list.
     */
    private val _allUsers = MutableStateFlow<ConferenceState>(ConferenceState.Init)
    val allUser: StateFlow<ConferenceState> = _allUsers.asStateFlow()

    private val _inUsers = MutableStateFlow<ConferenceState>(ConferenceState.Init)
    val inUser = _inUsers.asStateFlow()
    private val _unInUsers = MutableStateFlow<ConferenceState>(ConferenceState.Init)
    val unInUser = _unInUsers.asStateFlow()

    var title: String? = null

    var type: String? by mutableStateOf<String?>("")
    var isVideo by mutableStateOf(false)
    var isOutgoing by mutableStateOf(false)
    var conferenceId by mutableStateOf("")
    private val _isConferenceOwner = MutableStateFlow(false)
    val isConferenceOwner = _isConferenceOwner.asStateFlow()
    var currentUserId by mutableStateOf("")
    var userType by mutableStateOf("")
    /**
     * Starts false, so the first muteAllMember sends true, the next sends false, and so on.
     */
    private var currentMuteAllState by mutableStateOf(false)

    private val _inMemberList = MutableStateFlow<List<ConferenceUser>>(emptyList())
    val inMemberList = _inMemberList.asStateFlow()
    private val _unInMemberList = MutableStateFlow<List<ConferenceUser>>(emptyList())
    val unInMemberList = _unInMemberList.asStateFlow()

    /** How many members each list of the member sheet holds, under "in" and "unIn". */
    val memberStatus = MutableStateFlow<Map<String, Int>>(emptyMap())

    fun updateMemberStatus(type: String, count: Int) {
        // Map plus a pair builds a new map that replaces any old count for the key, e.g. {in=2} +
        // (in to 3) gives {in=3}. A map equal to the old one does not re-emit.
        memberStatus.value = memberStatus.value + (type to count)
    }

    fun updateInMemberList(list: List<ConferenceUser>) {
        _inMemberList.value = list
    }

    fun updateUnInMemberList(list: List<ConferenceUser>) {
        _unInMemberList.value = list
    }

    fun updateIsConferenceOwner(isOwner: Boolean) {
        _isConferenceOwner.value = isOwner
    }


    /**
     * postValue hands the value to the main thread later. If several posts come before it runs,
     * only the last value reaches observers.
     */
    private fun changeBottomMemberDialogState(expand: Boolean) {
        viewModelScope.launch {
            memberDialogState.postValue(expand)
        }
    }

    private fun changeBottomMemberMoreDialogState(expand: Boolean) {
        viewModelScope.launch {
            memberMoreDialogState.postValue(expand)
        }
    }

    private fun changeExitDialogState(expand: Boolean) {
        viewModelScope.launch {
            exitDialogState.postValue(expand)
        }
    }

    private fun changeMoreDialogState(expand: Boolean) {
        viewModelScope.launch {
            moreDialogState.postValue(expand)
        }
    }

    fun dismissBottomMemberMoreDialogState() {
        changeBottomMemberMoreDialogState(false)
    }

    fun dismissExitDialog() {
        changeExitDialogState(false)
    }

    fun dismissMemberDialog() {
        changeBottomMemberDialogState(false)
    }

    fun dismissMoreDialog() {
        changeMoreDialogState(false)
    }

    fun finishMeeting(activity: Activity) {
        // Dismissal runs in the background, and the activity finishes without waiting for it.
        viewModelScope.launch(Dispatchers.IO) { SkyEngineKit.Instance().dismiss() }
        activity.finish()
        AppRepository.loadData()
    }

    fun getAllUsers() {
        // Both lists show Loading before the session check. If there is no current session, the
        // method returns and the lists stay Loading.
        _inUsers.value = ConferenceState.Loading
        _unInUsers.value = ConferenceState.Loading

        val currentSession = SkyEngineKit.Instance().currentSession ?: return

        // If reading the conference id throws, the error is logged and conferenceId keeps its
        // previous value.
        try {
            if (currentSession.conferenceId != null) {
                conferenceId = currentSession.conferenceId
            }
        } catch (ex: Throwable) {
            LogServer.debug(ex)
        }

        viewModelScope.launch(Dispatchers.IO) {
            if (currentSession.users != null) {
                val conferenceUserList: List<ConferenceUser> = currentSession.users.toList()
                // Users whose status equals 1 go to the in list, and every other status goes to
                // the un-in list.
                val inUser = conferenceUserList.filter { it.status == 1 }
                val unInUser = conferenceUserList.filter { it.status != 1 }

                var isOwner = currentSession.ownerId == UserConstants.USER_INFO.id
                // When exactly one user is in, the session's ownerId is overwritten with that
                // user, and ownership is judged against that user instead.
                if (inUser.size == 1) {
                    currentSession.ownerId = inUser[0].userId
                    isOwner = inUser[0].userId == UserConstants.USER_INFO.id
                }
                _isConferenceOwner.value = isOwner

                // ホストと自分を先頭に、それ以外は逆順
                val mutInUsers = inUser.toMutableList().sortedBy {
                    // Booleans sort false before true, and the sort is stable. For in users [A, O,
                    // B, Me] with owner O, the sort gives [A, B, O, Me] and the reversal gives
                    // [Me, O, B, A].
                    it.userId == currentSession.ownerId || it.userId == UserConstants.USER_INFO.id
                }.asReversed()

                _allUsers.value = ConferenceState.Finished(conferenceUserList)
                _inUsers.value = ConferenceState.Finished(mutInUsers)
                _unInUsers.value = ConferenceState.Finished(unInUser)
            }
        }
    }

    fun inviteMember() {
        // Invites the single user in currentUserId to conferenceId. Success is ignored, and a
        // failure is only printed.
        ConferenceApi.inviteUsers(
            listOf(currentUserId),
            conferenceId,
            object : ResponseCallback<JSON> {
                override fun onFail(httpException: DDOkHttpException) {
                    httpException.printStackTrace()
                }

                override fun onSuccess(json: JSON?) {}
            })
    }

    fun kickMember() {
        if (currentUserId.isEmpty()) return
        // An empty currentUserId returns early. Otherwise the kick goes through the session with
        // no null check on it.
        SkyEngineKit.Instance().currentSession.kick(currentUserId)
    }

    fun leaveRoom(activity: Activity) {
        // Stops the floating call service first, then leaves the room on IO. finishMeeting calls
        // dismiss instead and leaves the service alone.
        activity.stopService(
            Intent(
                activity,
                FloatingVoipService::class.java
            )
        )
        viewModelScope.launch(Dispatchers.IO) { SkyEngineKit.Instance().leaveRoom() }
        activity.finish()
        AppRepository.loadData()
    }

    fun muteAllMember() {
        currentMuteAllState = !currentMuteAllState
        SkyEngineKit.Instance().currentSession.sendFullMute(currentMuteAllState)
    }

    fun muteMember(userId: String, mute: Boolean) {
        // An empty id is logged and ignored. If there is no current session, the safe call makes
        // the method do nothing.
        if (userId.isEmpty()) {

            LogServer.error("userId is Empty")
            return
        }
        SkyEngineKit.Instance().currentSession?.sendSingleMute(userId, mute)
    }

    fun showExitDialog() {
        changeExitDialogState(true)
    }

    fun showMemberMoreDialog() {
        changeBottomMemberMoreDialogState(true)
    }

    fun showMembersDialog() {
        changeBottomMemberDialogState(true)
    }

    fun showMoreDialog() {
        changeMoreDialogState(true)
    }

    fun startFloatWindow(activity: Activity) {
        // Only finishes the activity. Nothing in this method starts a floating window.
        activity.finish()
    }

    companion object {
        /**
         * Factory for ViewModelProvider that builds the model with no arguments.
         */
        val initializer: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                MemberViewModelKt()
            }
        }
    }

    /**
     * Init comes before any load, Loading is set by getAllUsers, and Finished carries the
     * resulting user list.
     */
    sealed class ConferenceState {
        data object Init:ConferenceState()
        data object Loading:ConferenceState()
        data class Finished(val list:List<ConferenceUser>):ConferenceState()
    }
}
