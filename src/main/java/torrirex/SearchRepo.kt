/*
 * Keeps keyword history as a single string set in private SharedPreferences. It also turns
 * contact, group and message searches into suspending calls. Each call hands its continuation to a
 * callback object and stays suspended until that callback resumes it.
 */
package torrirex

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.im.UserClientKt
import cn.jalroren.axchat.logger.LogServer
import kotlinx.coroutines.suspendCancellableCoroutine

class SearchRepo {

    private fun useSp(): SharedPreferences =
        App.getInstance().applicationContext.getSharedPreferences("searchHistory", Context.MODE_PRIVATE)

    fun clearSearchRecords() {
        // commit = true writes synchronously before returning.
        useSp().edit(commit = true) { remove("keywords") }
    }

    fun removeHistory(keyword: String) {
        // The set returned by getStringSet must not be modified, so it is copied first. Removing
        // an absent keyword leaves the set unchanged.
        val set = (useSp().getStringSet("keywords", emptySet()) ?: emptySet()).toMutableSet()
        set.remove(keyword)
        useSp().edit(commit = true) { putStringSet("keywords", set) }
    }

    fun saveSearchRecords(keyword: String, sets: MutableSet<String>) {
        // Adds to a copy, so the caller's set is untouched. A keyword that is already present does
        // not duplicate.
        val set = sets.toMutableSet()
        set.add(keyword)
        // Without commit this write is applied asynchronously, unlike the other two edits.
        useSp().edit { putStringSet("keywords", set) }
    }

    /**
     * Returns whatever SearchState ContactSearchCallback resumes with.
     */
    suspend fun searchContacts(keyword: String, pageable: Pageable) = suspendCancellableCoroutine<SearchState> { con ->
        LogServer.debug("searchContacts", "当前运行线程：${Thread.currentThread().id}")
        UserClientKt.getUserInfosByName(keyword, pageable, ContactSearchCallback(con))
    }

    suspend fun searchGroupsByName(keyword: String, pageable: Pageable) = suspendCancellableCoroutine<SearchState> { con ->
        LogServer.debug("searchGroupsByName", "当前运行线程：${Thread.currentThread().id}")
        GroupApi.searchGroups(keyword, pageable, GroupSearchCallback(con))
    }

    fun searchHistory(): Set<String> {
        return useSp().getStringSet("keywords", emptySet()) ?: emptySet()
    }


    suspend fun searchMessages(keyword: String, pageable: Pageable) = suspendCancellableCoroutine<SearchState> { con ->
        LogServer.debug("searchMessages", "当前运行线程：${Thread.currentThread().id}")
        ChatApi.searchMessages(keyword, pageable, NamedResultCallback(con))
    }

}
