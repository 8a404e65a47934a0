/*
 * Turns the user-info response into a UserInfoState and writes it straight into the view model's
 * internal flow. A non-null body becomes OnSuccess, and a null body becomes a non-refreshable
 * failure. A failed request for the logged-in user's own id falls back to the cached profile
 * instead.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import torrirex.ResponseCallback

class UserInfoRequestCallback(
    private val viewModel: UserInfoViewModel,
    private val userId: String
) :
    ResponseCallback<JSONObject> {
    override fun onFail(e: DDOkHttpException?) {
        super.onFail(e)
        // The cached USER_INFO object is serialized and reparsed to get a JSONObject, so viewing
        // one's own profile still succeeds offline. If USER_INFO is null, the comparison is false
        // and this yields a refreshable OnFailure.
        viewModel._userInfoState.value = if (userId == UserConstants.USER_INFO?.id) {
            UserInfoViewModel.UserInfoState.OnSuccess(
                JSON.parseObject(
                    JSON.toJSONString(
                        UserConstants.USER_INFO
                    )
                )
            )
        } else {
            UserInfoViewModel.UserInfoState.OnFailure(
                true, DDOkHttpException("请求用户信息错误,请重试")
            )
        }
    }

    override fun onSuccess(obj: JSONObject?) {
        // The server answered but sent nothing, so canRefresh is false.
        viewModel._userInfoState.value = if (obj == null) {
            UserInfoViewModel.UserInfoState.OnFailure(
                false, DDOkHttpException("用户信息为空")
            )
        } else {
            UserInfoViewModel.UserInfoState.OnSuccess(obj)
        }
    }
}
