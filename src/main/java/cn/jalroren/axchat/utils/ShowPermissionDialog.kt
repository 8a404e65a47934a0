/*
 * Shows a permission prompt for a context by first resolving it to an activity. An activity goes
 * straight to permissionTip, which hands the request to PermissionUtilsKt.permissionDialog. The
 * App application, or a MutableContextWrapper over an Application, uses the current top activity
 * instead. Under App only, an open browser or a top activity that is not a ComponentActivity falls
 * back to a plain AlertDialog whose buttons call onAgree or onRefuse.
 */
package cn.jalroren.axchat.utils

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import androidx.activity.ComponentActivity
import cn.jalroren.axchat.R
import cn.jalroren.axchat.app.App
import cn.jalroren.axchat.logger.LogServer
import com.blankj.utilcode.util.ActivityUtils

private fun showPermissionDialog(
    context: Context,
    title: String,
    message: String,
    permissions: List<String>,
    onAgree: () -> Unit,
    onRefuse: () -> Unit,
    isOpenBrowser: Boolean
) {
    // Any other context type shows nothing and calls neither callback.
    when (context) {
        is ComponentActivity -> {
            permissionTip(
                context = context,
                title = title,
                message = message,
                permissions = permissions,
                checkParent = false,
                onAgree = onAgree,
                onRefuse = onRefuse
            )
        }

        is App -> {
            // A failure to find or use the top activity is logged rather than thrown, and then
            // neither callback runs.
            try {
                LogServer.debug("DDApplication")
                val activity = ActivityUtils.getTopActivity()
                LogServer.debug("activity:${activity::class.java.name}")
                // An open browser skips permissionTip even when a ComponentActivity is on top, so
                // the plain dialog below is shown.
                if (activity is ComponentActivity && !isOpenBrowser) {
                    permissionTip(
                        context = activity,
                        title = title,
                        message = message,
                        permissions = permissions,
                        checkParent = false,
                        onAgree = onAgree,
                        onRefuse = onRefuse
                    )
                } else {
                    // The dialog is cancelable, so dismissing it with back or an outside tap calls
                    // neither callback.
                    AlertDialog.Builder(activity).apply {
                        setTitle(title)
                        setMessage(message)
                        setCancelable(true)
                        setPositiveButton(activity.getString(R.string.agree)) { dialog, _ ->
                            dialog.dismiss()
                            onAgree.invoke()
                        }
                        setNegativeButton(activity.getString(R.string.cancel)) { dialog, _ ->
                            dialog.dismiss()
                            onRefuse.invoke()
                        }
                        show()
                    }
                }
            } catch (t: Throwable) {
                LogServer.error(t)
            }
        }

        is MutableContextWrapper -> {
            when (val baseContext = context.baseContext) {
                is ComponentActivity -> {
                    permissionTip(
                        context = baseContext,
                        title = title,
                        message = message,
                        permissions = permissions,
                        checkParent = false,
                        onAgree = onAgree,
                        onRefuse = onRefuse
                    )
                }

                is Application -> {
                    val activity = ActivityUtils.getTopActivity()
                    LogServer.debug("activity:${activity::class.java.name}")
                    // This branch has no dialog fallback: an open browser or a top activity that
                    // is not a ComponentActivity shows nothing and calls neither callback.
                    if (activity is ComponentActivity && !isOpenBrowser) {
                        permissionTip(
                            context = activity,
                            title = title,
                            message = message,
                            permissions = permissions,
                            checkParent = false,
                            onAgree = onAgree,
                            onRefuse = onRefuse
                        )
                    }
                }
            }
        }

        else -> {}
    }
}

/**
 * The tip over an activity (the calls above name it so): the permission request that
 * PermissionUtilsKt runs behind its tip. checkParent is not used: the activity is given.
 */
private fun permissionTip(
    context: ComponentActivity,
    title: String,
    message: String,
    permissions: List<String>,
    checkParent: Boolean,
    onAgree: () -> Unit,
    onRefuse: () -> Unit
) = PermissionUtilsKt.permissionDialog(context, title, message, permissions = permissions, onAgree = onAgree, onRefuse = onRefuse)
