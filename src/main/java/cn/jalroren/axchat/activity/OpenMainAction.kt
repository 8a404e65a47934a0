/*
 * Callback that opens MainActivityKt, passing the current share's conversation type and target id
 * as extras, then finishes the receiver activity.
 */
package cn.jalroren.axchat.activity

import android.content.Intent

class OpenMainAction(private val activity: FileShareReceiverActivity):() -> Unit{
    override fun invoke() {
        val intent = Intent()
        // Both extras are null when currentShareData or its conversation is null.
        intent.putExtra(
            "conversationType",
            activity.currentShareData?.conversation?.conversationType
        )
        intent.putExtra(
            "toId",
            activity.currentShareData?.toId
        )
        intent.setClass(
            activity,
            MainActivityKt::class.java
        )
        activity.startActivity(intent)
        activity.finish()
    }

}
