/*
 * Loads the config and turns it into navigation items, mounting fragments on the main thread while
 * bottom items update on IO. In parallel it fetches the current user. With a valid user, device
 * registration, remind messages, push setup and push-intent handling start together. Otherwise it
 * logs the failure and clears state back to login.
 */
package cn.jalroren.axchat.viewmodel

import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.model.UserInfo
import cn.jalroren.axchat.logger.LogServer
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.repo.getCurrentUserInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun MainViewModel.initConfig(activity: BaseActivity) {
    AppRepository.getConfig { data, old ->
        val list = AppRepository.transformNavItem(data, activity)
        viewModelScope.launch(Dispatchers.Main) {
            mountFragments(activity, list)
        }
        viewModelScope.launch(Dispatchers.IO) {
            updateBottomItems(list)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val userinfo = AppRepository.getCurrentUserInfo()
            if (userinfo is UserInfo) {
                // These children inherit Dispatchers.IO and run concurrently with no ordering
                // between them.
                launch {
                    registerDeviceStep()
                }
                launch {
                    initRemindMessage(activity)
                }
                launch {
                    initPush(activity)
                }
                launch {
                    processPushIntent(activity)
                }
            } else {
                LogServer.error("获取用户信息失败")
                AppRepository.clearAndToLogin {
                    // The activity finishes only once clearAndToLogin invokes this callback.
                    activity.finish()
                }
            }
        }
    }
}
