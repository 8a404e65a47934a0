/*
 * Opens the system overlay-permission settings screen, then calls onAgree at once without waiting
 * for the user's choice.
 */
package cn.jalroren.axchat.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

class RequestFloatWindowPermission (
    private val context: Context,
    private val onAgree: () -> Unit,
): () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        context.startActivity(intent)
        onAgree.invoke()
    }
}
