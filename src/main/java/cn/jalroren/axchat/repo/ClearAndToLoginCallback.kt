package cn.jalroren.axchat.repo

import android.content.Context
import android.content.Intent
import cn.jalroren.axchat.SplashActivityNew
import cn.jalroren.axchat.app.App
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.ActivityUtils
import torrirex.PluginCallback

fun ClearAndToLoginCallback(app: App, onSuccess: () -> Unit) = object : PluginCallback {
    override fun onFailure(errorMsg: String) {
        // On failure, falls back to toLogin with the same onSuccess.
        AppRepository.toLogin(app, onSuccess)
    }

    override fun onSuccess(result: JSONObject) {
        val context: Context = app
        try {
            // 退出到启动页面并清除掉所有的activity栈
            val intent = Intent()
            intent.setClass(context, SplashActivityNew::class.java)
            // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK
            // leaves SplashActivityNew alone in the new task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityUtils.finishAllActivities(true)
            context.startActivity(intent)
        } catch (e: Throwable) {
        }
    }
}
