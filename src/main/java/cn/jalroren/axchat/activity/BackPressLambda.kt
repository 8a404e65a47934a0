/*
 * Zero-argument callback that finishes the given share-receiver activity when invoked.
 */
package cn.jalroren.axchat.activity

import kotlin.jvm.internal.Lambda

internal class BackPressLambda(
    private val activity: FileShareReceiverActivity,
) : Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        onBack()
    }

    private fun onBack() {
        activity.finish()
    }
}
