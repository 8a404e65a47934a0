/*
 * Exposes the repository's notify-tip dismissal as a no-argument callback.
 */
package cn.jalroren.axchat.components.remember

import cn.jalroren.axchat.repo.AppRepository

object MessageNotifyDismissAction : () -> Unit {

    override fun invoke() {
        AppRepository.dismissNotifyTip()
    }
}
