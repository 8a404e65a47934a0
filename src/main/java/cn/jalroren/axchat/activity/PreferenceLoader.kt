package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState
import cn.jalroren.axchat.utils.SpUtils
import kotlinx.coroutines.CoroutineScope

/**
 * 加载首选项的值
 * @receiver [CoroutineScope]
 * @param key [String] 首选项的键
 * @param currentValue [MutableState] 首选项的值
 */
fun CoroutineScope.loadPreference(key: String, currentValue: MutableState<Any?>) {
    val preferences = SpUtils.useSP()
    // A missing key, absent preferences or a non-Boolean value all leave the state null.
    currentValue.value = preferences?.all?.get(key) as? Boolean
}
