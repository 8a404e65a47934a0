/*
 * Prefers an app-market page for updating and falls back to the in-app update. The device maker is
 * matched against a comma-separated channel list. A match with a market handler opens the market.
 * No match, no handler or any exception runs the in-app update with the current config instead.
 */
package cn.jalroren.axchat

import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.compose.runtime.State

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.constants.ImConstants
import cn.jalroren.axchat.toast.ToastManager

class MarketUpdateAction(
    private val activity: SplashActivityNew,
    private val configState: State<ConfigState>
) : Function0<Unit> {
    override fun invoke() {
        val mAppInternalUpdate = AppInternalUpdateAction(activity)
        try {
            // 获取当前系统的厂商标识
            val manufacturer = Build.MANUFACTURER.lowercase()
            val intent: Intent
            // Both sides are lowercased, so matching ignores case. Entries are not trimmed, so a
            // space after a comma keeps that entry from matching.
            val updateChannels =
                ImConstants.updateChannels.lowercase().split(",")
            if (updateChannels.contains(manufacturer)) {
                intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=${activity.packageName}")
                )
                // Null means no installed app handles market URIs, and startActivity would then
                // throw.
                val cmp = intent.resolveActivity(activity.packageManager)

                if (cmp != null) {
                    activity.startActivity(intent)
                } else {
                    mAppInternalUpdate.invoke(configState.value)
                }
            } else {
                mAppInternalUpdate.invoke(configState.value)
            }

        } catch (e: Exception) {
            // Any failure, including one thrown by startActivity, shows a toast before the
            // fallback.
            ToastManager.enqueueToast(
                activity.getString(R.string.market_not_found)
            )
            mAppInternalUpdate.invoke(configState.value)
        }

    }
}
