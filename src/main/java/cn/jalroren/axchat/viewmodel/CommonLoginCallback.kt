/*
 * Ignores the JSON it receives and asks the view model for user info: a user and token go straight
 * to onSuccess, while the second and third callbacks both call toCommonLogin with the same
 * context.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import cn.jalroren.axchat.im.model.UserInfo
import com.alibaba.fastjson.JSONObject

class CommonLoginCallback(
    private val viewModel: SplashViewModel,
    private val onSuccess: (UserInfo, String) -> Unit,
    private val context: Context
) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        viewModel.requestUserInfo(
            UserInfoCallback(onSuccess),
            ToCommonLoginAction(viewModel, context),
            ToCommonLoginOnError(viewModel, context)
        )
    }
}
