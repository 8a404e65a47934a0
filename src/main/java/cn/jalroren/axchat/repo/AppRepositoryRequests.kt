package cn.jalroren.axchat.repo

import cn.jalroren.axchat.im.ConferenceClient
import cn.jalroren.axchat.im.ConversationClient
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.viewmodel.MessageViewModel
import com.alibaba.fastjson.JSONObject
import torrirex.DdHttpClient
import torrirex.ResponseCallback
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/*
 * The members of AppRepository that go through the IM server's clients. They sit apart from
 * AppRepository.kt because the clients need the HTTP client.
 * (getCurrentUserInfo is the start's, in AppRepositoryStart.kt.)
 */

private val conversations = ConcurrentHashMap<String, MessageViewModel.NewConversation>()

/** The conversations of the list, by the id of the other side (toId). */
val AppRepository.conversationMap: ConcurrentHashMap<String, MessageViewModel.NewConversation>
    get() = conversations

/** Reads the count that a badge url gives ({"badge": n}); a failure only logs. */
fun AppRepository.getBadgeCount(url: String, onSuccess: (Long) -> Unit) {
    DdHttpClient.get(url, null, AppRepository.BadgeCountCallback(Ref.ObjectRef<String>().apply { element = url }, onSuccess))
}

fun AppRepository.getBadgeCount(url: String, callback: ResponseCallback<Long>) {
    DdHttpClient.get(url, null, object : ResponseCallback<JSONObject> {
        override fun onSuccess(data: JSONObject?) = callback.onSuccess(data?.getLong("badge") ?: 0L)

        override fun onFail(e: DDOkHttpException) = callback.onFail(e)
    })
}

/** The unread count of one badge url; waits until the server answers. */
suspend fun AppRepository.getSingleUnreadCount(url: String): Long = suspendCancellableCoroutine { continuation ->
    getBadgeCount(url) { if (continuation.isActive) continuation.resume(it) }
}

/** The user's unread count over all conversations, for the launcher badge; 0 when it can't be read. */
suspend fun AppRepository.getAllBadge(): Long = suspendCancellableCoroutine { continuation ->
    ConversationClient.getBadgeCount(object : ResponseCallback<Any?> {
        override fun onSuccess(data: Any?) {
            val count = (data as? Number)?.toLong() ?: (data as? JSONObject)?.getLong("badge") ?: 0L
            if (continuation.isActive) continuation.resume(count)
        }

        override fun onFail(e: DDOkHttpException) {
            if (continuation.isActive) continuation.resume(0L)
        }
    })
}

/** Asks for the conferences that run now and keeps them in conferences. */
suspend fun AppRepository.requestConferenceData(): List<JSONObject> {
    val list = suspendCancellableCoroutine { continuation ->
        ConferenceClient.getCurrentInfoByUser(AppRepository.ConferenceListCallback(continuation))
    }
    conferences.clear()
    conferences.addAll(list)
    return list
}

/** Loads the conference data in the background (after a second, when conferences are on). */
fun AppRepository.loadData() {
    scope.launch { cn.jalroren.axchat.repo.loadData() }
}
