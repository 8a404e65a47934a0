/*
 * Draws three text buttons, aligned right, under one friend application taken from list by index.
 * The agree and delete buttons call the view model with a success callback and a failure callback,
 * and each callback posts a toast through ToastManager. Only a successful agree reloads the list
 * with loadData.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.toast.ToastManager
import com.alibaba.fastjson.JSONObject

/**
 * The buttons under one application of the list: check opens the applicant's card, agree accepts
 * the application, delete removes it. The list reloads after an accepted or deleted application.
 */
class FriendsApplyScreenItemContent(
    private val list: List<JSONObject>,
    private val activity: FriendsApplyActivity,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val friendApply = list[index]
        // A missing friendId becomes an empty string, and that empty string is still passed to
        // openCard, agree and delete.
        val friendId = friendApply.getString("friendId") ?: ""
        val viewModel = activity.friendsApplyViewModel
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            TextButton(onClick = { activity.openCard(friendId) }, content = friendsApplyLambda2)
            // On success the toast is posted first and loadData then refreshes the applications;
            // on failure the error's message, which may be null, is formatted into the failure
            // text.
            TextButton(onClick = {
                viewModel.agree(friendId, {
                    ToastManager.enqueueToast(activity.getString(R.string.agree_friend_apply_success))
                    viewModel.loadData()
                }, { e ->
                    ToastManager.enqueueToast(activity.getString(R.string.agree_friend_apply_failure, e?.message))
                })
            }, content = friendsApplyLambda3)
            // A successful delete only posts a toast; this button does not call loadData.
            TextButton(onClick = {
                viewModel.delete(friendId, {
                    ToastManager.enqueueToast(activity.getString(R.string.delete_apply_message_success))
                }, { e ->
                    ToastManager.enqueueToast(activity.getString(R.string.delete_apply_message_failure, e?.message))
                })
            }, content = friendsApplyLambda4)
        }
    }
}
