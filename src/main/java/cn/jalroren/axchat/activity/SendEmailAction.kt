/*
 * Builds a click handler that passes emailUrl and email to the view model's sendEmail when
 * clicked.
 */
package cn.jalroren.axchat.activity

import android.content.Context

fun mockSendEmailAction(activity: UserInfoActivityKt, context: Context, emailUrl: String, email: String): () -> Unit {
    return {
        activity.userInfoViewModel.sendEmail(context, emailUrl,email)
    }
}
