/*
 * Restarts the POI search whenever the search text changes, and the shared job holder keeps at
 * most one search running.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 处理搜索输入框变化：取消上一次搜索并重新搜索 POI
 */
suspend fun CoroutineScope.onSearchInputChanged(
    searchValue: MutableState<TextFieldValue>,
    searchJob: MutableState<Job?>,
    activity: BaiduMapPickerActivity,
    currentCity: State<String>,
) {
    // Empty text starts no search and leaves any running job alone.
    if (searchValue.value.text.isEmpty()) return
    searchJob.value?.cancel()
    searchJob.value = launch {
        searchPois(activity, searchValue, currentCity)
    }
}
