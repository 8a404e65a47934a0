/*
 * Turns the delete-apply response into plain callbacks, and after a success reloads the view
 * model's apply list so its state reflects the removal.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

internal class DeleteCallback(
    private val onSuccess: () -> Unit,
    private val viewModel: FriendsApplyViewModel,
    private val onFailure: (e: DDOkHttpException?) -> Unit,
) : ResponseCallback<JSONObject?> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        this.onFailure.invoke(e)
    }

    override fun onSuccess(data: JSONObject?) {
        onSuccess.invoke()
        // The reload starts only after the caller's handler returns.
        viewModel.loadData()
    }
}
