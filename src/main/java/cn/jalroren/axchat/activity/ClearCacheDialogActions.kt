package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.CacheUtils

/** Back press or outside tap on the clear-cache dialog: only closes it. */
internal class ClearCacheDismiss(private val showClearCacheDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showClearCacheDialog.value = false
    }
}

/** Clears every cache, toasts what was cleared when done, and closes the dialog at once. */
@Composable
internal fun ClearCacheConfirm(activity: SettingActivityKt, showClearCacheDialog: MutableState<Boolean>) {
    TextButton(onClick = {
        with(CacheUtils) {
            activity.swipeAllData {
                ToastManager.enqueueToast(
                    activity.getString(R.string.number_cache_cleared, it.first, it.second)
                )
            }
        }
        showClearCacheDialog.value = false
    }) { Text(text = stringResource(id = R.string.clear)) }
}

@Composable
internal fun ClearCacheDismissButton(showClearCacheDialog: MutableState<Boolean>) {
    TextButton(onClick = { showClearCacheDialog.value = false }) {
        Text(text = stringResource(id = R.string.cancel))
    }
}
