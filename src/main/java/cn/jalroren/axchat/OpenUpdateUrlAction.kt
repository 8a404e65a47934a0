/*
 * Opens the configured update URL with whatever app handles ACTION_VIEW. Any failure, such as a
 * missing handler, is swallowed silently by runCatching.
 */
package cn.jalroren.axchat

import android.content.Intent
import android.net.Uri

import cn.jalroren.axchat.im.constants.ImConstants

class OpenUpdateUrlAction(private val activity: SplashActivityNew) : Function0<Unit> {
    override fun invoke() {
        val updateUrl = ImConstants.updateUrl
        runCatching {
            val uri = Uri.parse(updateUrl)
            activity.startActivity(Intent(Intent.ACTION_VIEW).setData(uri))
        }
    }
}
