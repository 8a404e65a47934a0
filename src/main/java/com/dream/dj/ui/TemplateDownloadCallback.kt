/*
 * Handles the blank-page template download started from the fragment's add-page button. On success
 * it merges a page only if the template file now exists, and a missing file or a download error
 * shows a toast. complete closes the wait dialog.
 */
package com.dream.dj.ui

import com.dream.dj.view.WaitDialog
import io.reactivex.disposables.Disposable
import torrirex.ToastUtils
import torrirex.TransferCallback
import java.io.File
import okhttp3.ResponseBody

class TemplateDownloadCallback(
    private val waitDialog: WaitDialog,
    private val frg: CaltemexViewFrg
) : TransferCallback {

    override fun start(bp: Disposable?) {

    }

    override fun success(body: ResponseBody?) {
        if (!File(frg.templatePath).exists()) {
            ToastUtils.showToastOnUIThread(frg.context, "增页模板下载失败！")
            return
        } else {
            frg.addBlank()
        }
    }

    override fun error(msg: String?) {
        ToastUtils.showToastOnUIThread(frg.context, "增页模板下载失败！")
    }

    override fun complete() {
        waitDialog.dismiss()
    }
}
