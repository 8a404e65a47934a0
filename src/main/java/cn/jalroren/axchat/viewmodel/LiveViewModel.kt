/*
 * Keeps a live conference screen's state: requestConferenceState fetches conference info and
 * publishes either Success, with the title and participant ids, or Failure2, with an info_empty
 * message, through conferenceState. restart tears down all pull connections, shows Loading and
 * reloads the same conference, so requestConferenceState must run once first to set the id. The
 * two composable helpers each start from Init and switch to OnSuccess when their callback fires.
 */
package cn.jalroren.axchat.viewmodel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.ConferenceState
import cn.jalroren.axchat.activity.NameState
import cn.jalroren.axchat.activity.StreamState
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.im.UserClientKt
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.webrtc.engine.sfu.LiveUtil
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import torrirex.AppContext
import torrirex.ConferenceApi
import torrirex.ResponseCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LiveViewModel : ViewModel() {

    // Creates a pull peer for the conference and exposes the received stream as state
    @Composable
    fun createPeer(conferenceId: String, createUserId: String)
            = produceState<StreamState>(StreamState.Init) {
        // The state stays StreamState.Init until this callback delivers a stream.
        LiveUtil.createPullPeer(conferenceId, createUserId) { peer, stream ->
            value = StreamState.OnSuccess(peer!!, stream)
        }.createOffer()
    }


    private val _conferenceState: MutableStateFlow<ConferenceState> = MutableStateFlow(ConferenceState.Init)
    val conferenceState: StateFlow<ConferenceState> = _conferenceState.asStateFlow()
    /**
     * Remembered so restart can reload the same conference; it is an empty string until
     * requestConferenceState has run.
     */
    private var conferenceId = ""

    fun requestConferenceState(conferenceId: String) {
        this.conferenceId = conferenceId
        viewModelScope.launch {
            ConferenceApi.getInfo(conferenceId, object : ResponseCallback<JSONObject?> {
                override fun onSuccess(response: JSONObject?) {
                    if (response == null) {
                        _conferenceState.value = ConferenceState.Failure2(App.instance.getString(R.string.info_empty))
                    } else {
                        // A missing "users" array gives a null list, which falls back to emptyList
                        // below.
                        val userArray: JSONArray? = response.getJSONArray("users")
                        val userList = userArray?.toJavaList(JSONObject::class.java)?.map { it.getString("userId") }

                        // A users array of [{"userId":"a"}, {"userId":""}, {}] yields ["a"],
                        // because null and empty ids are filtered out; a missing title becomes "".
                        _conferenceState.value = ConferenceState.Success(
                            response.getString("title") ?: "", userList?.filter { it.isNullOrEmpty().not() } ?: emptyList())
                    }
                }

                override fun onFail(exception: DDOkHttpException?) {
                    super.onFail(exception)
                    // A failed request shows the same info_empty text as a null response, or ""
                    // when AppContext.app is null.
                    _conferenceState.value = ConferenceState.Failure2(AppContext.app?.getString(R.string.info_empty) ?: "")
                }
            })
        }
    }

    // Drops the pull connections and loads the conference again, so the streams start anew
    fun restart() {
        LiveUtil.destroyAll()
        _conferenceState.value = ConferenceState.Loading
        requestConferenceState(conferenceId)
    }

    // Loads the user's display name as state
    @Composable
    fun requestUserInfo(id: String) = produceState<NameState>(NameState.Init) {
        UserClientKt.getUserInfo<JSONObject>(id) {
            // A null response or a missing "name" field yields "".
            value = NameState.OnSuccess(it?.getString("name") ?: "")
        }
    }
}
