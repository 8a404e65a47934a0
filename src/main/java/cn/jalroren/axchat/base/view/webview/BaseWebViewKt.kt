/*
 * Helpers that talk to the page's window.native object. evalNativeJs builds a guarded call to a
 * named method and posts it to the handler from OkHttpHelper. injectNativeJs loads a bundled
 * script from assets only when window.native is missing.
 */
@file:JvmName("BaseWebViewKt")

package cn.jalroren.axchat.base.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

import androidx.annotation.MainThread

import cn.jalroren.axchat.logger.LogServer

import com.alibaba.fastjson.JSON

import torrirex.OkHttpHelper

/**
 * 执行java调用js
 * @receiver 执行脚本的WebView
 */
@MainThread
@SuppressLint("SuspiciousIndentation")
fun BaseWebView?.evalNativeJs(methodName: String, id: String? = null, vararg args: String) {
    // Arguments are joined with commas. A string that is not valid JSON is encoded as a JSON
    // string literal, while valid JSON is inserted raw, so args ("{\"a\":1}", "hi") become
    // {"a":1},"hi".
    val execute = StringBuilder()
    args.forEachIndexed { index, s ->
        if (index != 0 && index != args.size) {
            execute.append(",")
        }
        if (!JSON.isValid(s)) {
            execute.append(JSON.toJSONString(s))
        } else {
            execute.append(s)
        }
    }
    // The call runs only if window.native.<methodName> exists; a non-empty id is JSON-quoted and
    // passed as the first argument.
    val msg = """
		if(window && window.native && window.native.${methodName}){
            window.native.${methodName}(${
        if (!id.isNullOrEmpty()) {
            "${JSON.toJSONString(id)},"
        } else {
            ""
        }
    }$execute);
        }
		""".trimIndent()
    LogServer.debug("EvalJS", msg)
    // Evaluation is posted to that handler instead of running inline, and a null receiver turns
    // the post into a no-op.
    OkHttpHelper.getHandler().post {
        this@evalNativeJs?.evaluateJavascript(msg) {
            LogServer.debug("EvalJs", it ?: "")
        }
    }
}


/**
 * @方法介绍: 动态注入JS方便调用
 */
fun WebView.injectNativeJs(context: Context) {
    this.evaluateJavascript("window.native") {
        LogServer.debug("injectNativeJs", it)
        // The check reports "null" or "undefined" when window.native is absent. If the asset
        // cannot be opened, injection is skipped; otherwise its text is run and window.native is
        // logged again afterwards.
        if (it == "null" || it == "undefined" || it == null) {
            val inputStream = runCatching {
                return@runCatching context.assets.open("mobile-native/static/js/native.js")
            }.getOrNull()
            val jsBuilder: String = (inputStream?.bufferedReader()).use { reader -> reader?.readText() }
                ?: return@evaluateJavascript
            this.evaluateJavascript(
                """
                ${jsBuilder}
            """.trimIndent()
            ) { result ->
                LogServer.debug("injectNativeJs", "注入成功 $result")
                this.evaluateJavascript("window.native") {
                    LogServer.debug("injectNativeJs", it)
                }
            }
        }
    }
}
