/*
 * Relays the result of a CA login back to its KoalPlugin: a failure goes to the plugin's callback
 * and is shown as a toast, while success is only logged.
 */
package com.dream.ngm_municipality.koal

import android.content.Context
import torrirex.KoalLoginListener
import torrirex.PluginLog
import torrirex.ToastUtils

class KoalLoginCallback(private val plugin: KoalPlugin, private val context: Context) : KoalLoginListener {
    override fun onFail(code: String?, message: String?) {
        plugin.pluginCallBack(false, code.toString() + "   " + message)
        ToastUtils.showToastOnUIThread(context, code.toString() + "  " + message)
    }

    override fun onSuccess(result: String?) {
        PluginLog.i(plugin.TAG, "KoalCaUikitLogin onSuccess: $result")
    }
}
