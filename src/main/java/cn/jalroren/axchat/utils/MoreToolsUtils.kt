/*
 * Launches screens from an activity: group creation, a web page and a QR-code scanner. Group
 * creation picks a web page or a user picker based on ImConstants.isEnableSecret. It hands data
 * over through static fields (AppState.largeUrl or SelectUserActivity.value) that are set just
 * before launch, not through intent extras. Scanning first requests camera permission. Only then,
 * and only when the activity is a BaseActivity, does it start the scanner through codeLauncher.
 */
package cn.jalroren.axchat.utils

import android.app.Activity

import cn.jalroren.axchat.R
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.activity.user.select.SelectUserActivity
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.toast.ToastManager

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.EncodeUtils

import torrirex.AppState
import torrirex.ScannerOptions

import io.github.g00fy2.quickie.config.BarcodeFormat

import java.nio.charset.StandardCharsets

object MoreToolsUtils {

    /**
     * 打开创建群组的界面
     * 启用加密时是WEB(WebViewActivityKt)，否则是选人界面(SelectUserActivity)
     */
    fun openCreateGroup(activity: BaseActivity, users: List<JSONObject> = emptyList(), excludeUserIds: List<String> = emptyList()) {
        val intent = android.content.Intent()
        // In this branch only users go into the params; excludeUserIds is not sent to the web
        // page.
        if (ImConstants.isEnableSecret) {
            val params = JSONObject()
            params.put("users", users)
            // The JSON is URL-encoded and then Base64-encoded, so the value can sit as a plain
            // query parameter inside the URL fragment.
            val encodedParams = EncodeUtils.urlEncode(params.toJSONString(), StandardCharsets.UTF_8.toString())
            val base64EncodedParams = EncodeUtils.base64Encode2String(encodedParams.toByteArray(StandardCharsets.UTF_8))
            // The text {access_token} stays in the URL as a literal placeholder and is not filled
            // in here.
            val url = "${ImConstants.mobileStaticServer}/external/create-group-submit/index.html#/?access_token={access_token}&params=$base64EncodedParams"
            // The URL travels through AppState.largeUrl instead of an extra, so it must be
            // assigned before the launch below.
            AppState.largeUrl = url
            intent.setClass(activity, WebViewActivityKt::class.java)
            intent.putExtra("hideHead", true)
        } else {
            val data = JSONObject()
            val msgObject = JSONObject()
            val msgArray = com.alibaba.fastjson.JSONArray()
            // This builds {"data": {"users": [...], "excludeUserIdList": [...]}}, and empty lists
            // become empty arrays.
            msgArray.addAll(users)
            msgObject.put("users", msgArray)

            val excludeUsers = com.alibaba.fastjson.JSONArray()
            excludeUsers.addAll(excludeUserIds)
            msgObject.put("excludeUserIdList", excludeUsers)
            data.put("data", msgObject)
            // The payload is a static handoff, so a later call overwrites it before the picker
            // reads it.
            SelectUserActivity.value = data
            intent.setClass(activity, SelectUserActivity::class.java)
        }
        // Both branches use the activity's launcher, so any result returns to that launcher's
        // callback.
        activity.launcher.launch(intent)
    }

    /**
     * 打开WebView页面
     */
    fun openWebView(activity: BaseActivity, url: String, title: String = "", hideHead: Boolean = false, isNotify: Boolean = false) {
        val intent = android.content.Intent()
        intent.putExtra("url", url)
        intent.putExtra("hideHead", hideHead)
        intent.putExtra("title", title)
        intent.putExtra("isNotify", isNotify)
        intent.putExtra("hasCloseButton", true)
        // This starts in a new task with startActivity, so no result comes back to the caller.
        intent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        intent.setClass(activity, WebViewActivityKt::class.java)
        activity.startActivity(intent)
    }

    fun qrScan(activity: Activity) {
        PermissionUtilsKt.requestCameraPermission(
            activity,
            activity.getString(R.string.permission_request_clarification),
            activity.getString(R.string.app_need_camera_permission),
            {
                // The options are built only after permission is granted, and only QR codes are
                // accepted.
                val options =
                    ScannerOptions.build {
                        setBarcodeFormats(listOf(BarcodeFormat.FORMAT_QR_CODE))
                        setOverlayStringRes(activity.getString(R.string.start_scan))// text shown on the scanner overlay
                        setOverlayDrawableRes(null) // no drawable on the scanner overlay
                        setHapticSuccessFeedback(true) // haptic feedback when a barcode was detected
                        setShowTorchToggle(true) // show torch/flashlight toggle button
                        setHorizontalFrameRatio(1f) // horizontal overlay ratio
                        setUseFrontCamera(false) // use the back camera
                        setShowCloseButton(true)
                        setContinueCheck(false)
                    }
                (activity as? BaseActivity)?.codeLauncher?.launch(options.toScannerConfig())
            },
            { ToastManager.enqueueToast(activity.getString(R.string.app_need_camera_permission), false, false) }
        )
    }
}
