/*
 * Callback that inverts the shared showPoiSearchResult state on each call, so two calls restore
 * it.
 */
package cn.jalroren.axchat.activity

import androidx.compose.runtime.MutableState

/** Java name: BaiduMapPickerActivity$onCreate$1$8$2$1$4$1 */
class TogglePoiResultAction(private val showPoiSearchResult: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showPoiSearchResult.value = !showPoiSearchResult.value
    }
}
