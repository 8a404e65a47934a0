/*
 * A ViewModel that runs one keyword search across contacts, groups and chat messages, and keeps a
 * search-history list, exposing each as a read-only StateFlow. search starts one IO job that
 * cancels the job before it, waits 300 ms, marks the enabled sections as searching, and starts
 * three repository queries in parallel. It then publishes contacts, then groups, then messages, in
 * that order. The history methods call the repository and then reload or edit the history flow
 * themselves.
 */
package cn.jalroren.axchat.ui.search.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.jalroren.axchat.data.HistoryState
import cn.jalroren.axchat.data.SearchHistoryUiState
import cn.jalroren.axchat.data.SearchState
import cn.jalroren.axchat.data.SearchUiState
import cn.jalroren.axchat.im.constants.ImConstants

import torrirex.Pageable
import torrirex.SearchRepo

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SearchViewModelKt(
    private val searchRepo: SearchRepo
) : ViewModel() {

    private val _result = MutableStateFlow(SearchUiState())
    val result = _result.asStateFlow()

    private val _contact = MutableStateFlow(SearchUiState())
    val contact = _contact.asStateFlow()

    private val _group = MutableStateFlow(SearchUiState())
    val group = _group.asStateFlow()

    private val _messages = MutableStateFlow(SearchUiState())
    val messages = _messages.asStateFlow()

    private val _history = MutableStateFlow(SearchHistoryUiState())
    val history = _history.asStateFlow()

    private var searchJob: Job? = null

    /**
     * 得到一个关键字后，在请求完成前显示「搜索中」，再依次更新联系人、群组和聊天记录的结果
     */
    fun search(
        keyword: String,
        contactPageSize: Pageable = Pageable().apply { size = 20L },
        groupPageSize: Pageable = Pageable().apply { size = 20L },
        messagePageSize: Pageable = Pageable().apply { size = 10L },
    ) {
        // Cancelling here is what makes the 300 ms delay a debounce: a new keyword typed within
        // 300 ms cancels the old job while it waits, so only the last keyword reaches the
        // repository.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            // 清空上一次的搜索结果
            if (_result.value.state is SearchState.FIND || _result.value.state is SearchState.EMPTY) {
                resetSearchState()
            }
            // 防抖
            delay(300)
            _result.value = SearchUiState(state = SearchState.SEARCHING)

            _contact.value = SearchUiState(state = SearchState.SEARCHING)
            if (ImConstants.isEnableGroup()) {
                _group.value = SearchUiState(state = SearchState.SEARCHING)
            }
            if (ImConstants.isEnableSearchMessage()) {
                _messages.value = SearchUiState(state = SearchState.SEARCHING)
            }

            val contactsDeferred = async(Dispatchers.IO) { searchRepo.searchContacts(keyword, contactPageSize) }
            val groupsDeferred = async(Dispatchers.IO) { searchRepo.searchGroupsByName(keyword, groupPageSize) }
            val messagesDeferred = async(Dispatchers.IO) { searchRepo.searchMessages(keyword, messagePageSize) }

            // 等待联系人结果
            val contactResult = contactsDeferred.await()
            _contact.value = SearchUiState(state = contactResult)
            //更新搜索结果
            _result.value = _result.value.copy(state = contactResult)

            // 等待群组结果
            if (ImConstants.isEnableGroup()) {
                val groupResult = groupsDeferred.await()
                _group.value = SearchUiState(state = groupResult)
            } else {
                // When groups are disabled, the group section ends as EMPTY, not in its default
                // state.
                _group.value = SearchUiState(state = SearchState.EMPTY)
            }

            if (!ImConstants.isEnableSearchMessage()) {
                _messages.value = SearchUiState(state = SearchState.EMPTY)
                return@launch
            }
            // 等待聊天记录结果
            val messageResult = try {
                messagesDeferred.await()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _messages.value =
                    SearchUiState(state = SearchState.ERROR(e))
                return@launch
            }
            _messages.value = SearchUiState(state = messageResult)
        }
    }

    fun cancelSearch() {
        // Cancelling does not reset the flows, so a section may stay in SEARCHING until
        // resetSearchState or the next search runs.
        searchJob?.cancel()
    }

    fun resetSearchState() {
        _result.value = SearchUiState()
        _contact.value = SearchUiState()
        _group.value = SearchUiState()
        _messages.value = SearchUiState()
    }

    fun saveHistory(id: String, keyword: String, sets: Set<String>) {
        // The stored key joins id and keyword with "+_+", so id "u1" and keyword "cat" give
        // "u1+_+cat". The set is passed as a mutable copy, and the history is reloaded afterwards.
        searchRepo.saveSearchRecords(id + "+_+" + keyword, sets.toMutableSet())
        searchHistory()
    }

    /**
     * 搜索历史
     */
    fun searchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            _history.value = SearchHistoryUiState(state = HistoryState.COLLECTING)
            val history = searchRepo.searchHistory()
            // An empty repository result gives EMPTY; anything else gives FINISH with the data
            // attached.
            _history.value = SearchHistoryUiState(
                state = if (history.isEmpty()) {
                    HistoryState.EMPTY
                } else {
                    HistoryState.FINISH
                },
                data = history
            )
        }
    }

    /**
     * 删除搜索历史
     */
    fun removeHistory(keyword: String) {
        searchRepo.removeHistory(keyword)
        // The entry is removed from the in-memory set rather than by reloading. The state becomes
        // FINISH even when the set ends up empty.
        val current = _history.value.data.toMutableSet()
        current.remove(keyword)
        _history.value = SearchHistoryUiState(state = HistoryState.FINISH, data = current)
    }

    /**
     * 清空搜索历史
     */
    fun clearHistory() {
        // The flow is reset to INIT, with default data, before the repository clears the stored
        // records.
        _history.value = SearchHistoryUiState(state = HistoryState.INIT)
        searchRepo.clearSearchRecords()
    }
}
