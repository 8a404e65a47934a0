/*
 * Ignores the extra object and hands data to the view model's version check, whose outcome
 * UpdateVersionCallback writes back into the same view model.
 */
package cn.jalroren.axchat.viewmodel

import com.alibaba.fastjson.JSONObject

class UpdateCheckCallback(
    private val viewModel: SplashViewModel
) : (JSONObject, JSONObject) -> Unit {
    override fun invoke(data: JSONObject, extra: JSONObject) {
        viewModel.updateVersion(
            data,
            UpdateVersionCallback(viewModel)
        )
    }
}
