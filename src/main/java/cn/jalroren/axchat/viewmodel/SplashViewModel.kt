package cn.jalroren.axchat.viewmodel

import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.base.IMPlugin
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.constants.UserConstants
import cn.jalroren.axchat.im.model.AccessToken
import cn.jalroren.axchat.im.model.AccessTokenInfo
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.im.util.http.DDOkHttpException
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import com.alibaba.fastjson.JSONObject
import torrirex.PluginCallback as PluginLoginCallback
import torrirex.SpUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(private val repo: AppRepository) : ViewModel() {

    fun login(
        activity: FragmentActivity,
        onSuccess: (userInfo: UserInfo, token: String) -> Unit,
        onGetUserInfoFailure: (Throwable) -> Unit
    ) {
        viewModelScope.launch {
            // Plugin login has to run on the main thread
            val pluginLogin: suspend () -> Unit = {
                withContext(Dispatchers.Main) {
                    pluginLogin(activity, { userInfo, token ->
                        onSuccess(userInfo, token)
                    }, {
                        onGetUserInfoFailure(it)
                    })
                }
            }
            pluginLogin()
        }
    }

    private fun pluginLogin(activity: FragmentActivity, onSuccess: (userInfo: UserInfo, token: String) -> Unit, onFailure: (Throwable) -> Unit){
        loginPlugins(activity = activity,
            filter = {it.model == 0},
            onFailure = { plugin: IMPlugin?, err: Throwable ->
                LogServer.debug("SplashViewModel", "插件登录失败:" + err.stackTraceToString())
                onFailure(err)
            },
            onSuccess = { it: AccessTokenInfo? ->
                val userInfo = it?.userInfo
                val token = it?.accessToken?.access_token
                if (userInfo!=null && token!=null){
                    UserConstants.USER_INFO = userInfo
                    UserConstants.TOKEN = token
                    // Persisted under the same "access_token" key that requestUserInfo reads on
                    // the next start.
                    SpUtils.putString("access_token", token)
                    onSuccess(userInfo,token)
                }else{
                    // If the user info or the token is missing, neither onSuccess nor onFailure is
                    // called.
                    LogServer.debug("SplashViewModel","插件登录失败 ,userInfo:${userInfo}  token:${token}")
                }
            },
            failureWithCount = {}
        )
    }

    fun pluginLogin(
        activity: ComponentActivity,
        plugin: IMPlugin,
        map: Map<String, Any>,
        onFailure: (IMPlugin?, Throwable) -> Unit,
        onSuccessLogin: (AccessTokenInfo?) -> Unit = {}
    ) {
        viewModelScope.launch {
            // An exception thrown by loginStart is caught here and passed to onFailure with the
            // plugin, like a callback failure.
            runCatching {
                // toMap() hands the plugin its own copy, so later changes to the caller's map do
                // not reach it.
                plugin.loginStart(activity, map.toMap(), object : PluginLoginCallback {
                    override fun onFailure(errorMsg: String) {
                        // The plugin asks the app to quit
                        if (errorMsg == "appExit") {
                            // The plugin's "appExit" request closes the activity and returns
                            // without calling onFailure, so the caller gets no failure callback.
                            activity.finish()
                            return
                        }
                        onFailure(plugin, Throwable(errorMsg))
                    }

                    override fun onSuccess(result: JSONObject) {
                        result.toJSONString()
                        val userInfo = result.getJSONObject("data")
                            ?.getJSONObject("userInfo")
                            ?.toJavaObject(UserInfo::class.java)
                        val accessToken = result.getJSONObject("data")
                            ?.getJSONObject("accessToken")
                            ?.toJavaObject(AccessToken::class.java)
                        val info = AccessTokenInfo()
                        info.userInfo = userInfo
                        info.accessToken = accessToken
                        // The login state changes only when the user info and a token are both
                        // present. onSuccessLogin still receives the info object either way, with
                        // null fields if they are missing.
                        if (userInfo != null && accessToken != null && accessToken.access_token != null) {
                            LoginClientKt.changeState(LoginClientKt.LoginState.LoggedIn(userInfo, accessToken.access_token))
                        }
                        onSuccessLogin(info)
                    }
                })
            }.onFailure {
                LogServer.debug(it.message ?: "")
                onFailure(plugin, it)
            }
        }
    }

    fun requestUserInfo(
        onAccessTokenIsEmpty : ()->Unit,
        onSuccess: (userInfo: UserInfo, token: String) -> Unit,
        onFailure: (Throwable?) -> Unit = {},
    ){
        viewModelScope.launch {
            val tk = SpUtils.getString("access_token", "")
            UserConstants.ACCOUNT_NUM = SpUtils.getString("account_num", "")
            // TOKEN is overwritten even with an empty value, which clears any earlier in-memory
            // token.
            UserConstants.TOKEN = tk
            if (tk.isNullOrEmpty()){
                onAccessTokenIsEmpty()
            }else{
                val userInfo = repo.getCurrentUserInfo()
                // A result of any other type reaches no callback.
                when(userInfo){
                    is UserInfo->{
                        onSuccess(userInfo, tk)
                    }
                    is DDOkHttpException -> {
                        onFailure(userInfo)
                    }
                    null->{
                        onFailure(userInfo)
                    }
                }
            }
        }
    }

}
