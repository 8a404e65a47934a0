/*
 * Shows friend-related dialogs as ComposeViews added directly on top of the activity's content
 * root. Each show function first calls hideDialog to remove the view stored by the previous call.
 * It then builds a new ComposeView whose content invokes the matching dialog content object with
 * the activity, callback, root, the view itself and the title. Finally it records that view and
 * adds it to the root. Any exception from addView is logged through LogServer rather than passed
 * to the caller.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.logger.LogServer

object FriendDialog {
    /**
     * Most recently created dialog view. Because FriendDialog is an object, every activity reads
     * and writes this same field.
     */
    private var composeView: ComposeView? = null

    /**
     * 隐藏好友对话框
     */
    fun BaseActivity.hideDialog() {
        val androidView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        // When no dialog has been shown yet this does nothing; the field is not reset afterwards.
        composeView?.also { compose ->
            androidView.removeView(compose)
        }
    }

    /**
     * 展示申请好友对话框
     */
    fun BaseActivity.showAddFriendDialog(
        title: String,
        onSendApply: (msg: String) -> Unit
    ) {
        hideDialog()
        val androidView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val compose = ComposeView(this).also { c: ComposeView ->
            c.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            // The trailing parentheses invoke the content object, which is itself a composable
            // function value; the content receives the view so its buttons can remove it.
            c.setContent { AddFriendDialogContent(this, onSendApply, androidView, c, title)() }
            composeView = c
        }
        kotlin.runCatching {
            androidView.addView(compose)
        }.onFailure {
            LogServer.error(it)
        }
    }

    /**
     * 展示删除好友对话框
     */
    fun BaseActivity.showDelFriendDialog(
        title: String,
        onDelFriend: () -> Unit
    ) {
        hideDialog()
        val androidView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val compose = ComposeView(this).also { c: ComposeView ->
            c.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            c.setContent { DelFriendDialogContent(this, onDelFriend, androidView, c, title)() }
            composeView = c
        }
        kotlin.runCatching {
            androidView.addView(compose)
        }.onFailure {
            LogServer.error(it)
        }
    }

    /**
     * 展示删除历史申请历史记录的对话框
     */
    fun BaseActivity.showDeleteApplyDialog(
        title: String,
        onDeleteApply: () -> Unit
    ) {
        hideDialog()
        val androidView = window.decorView.findViewById<ViewGroup>(android.R.id.content)
        val compose = ComposeView(this).also { c: ComposeView ->
            c.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            c.setContent { DeleteApplyThemeContent(this, onDeleteApply, androidView, c, title)() }
            composeView = c
        }
        kotlin.runCatching {
            androidView.addView(compose)
        }.onFailure {
            LogServer.error(it)
        }
    }

}
