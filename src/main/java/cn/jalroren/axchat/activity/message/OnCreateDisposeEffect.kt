/*
 * Ties the chat activity's event subscriptions to the lifetime of a composition. The activity
 * registers on both buses when the effect enters and unregisters when it leaves.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import torrirex.AppState
import org.greenrobot.eventbus.EventBus

class OnCreateDisposeEffect(private val activity: ChatActivityNew) :
    Function1<DisposableEffectScope, DisposableEffectResult> {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        //注册事件总线
        AppState.webviewEventBus.register(activity)
        //注册事件总线
        EventBus.getDefault().register(activity)

        // Each registration above is matched here, so re-entering the effect registers the
        // activity afresh.
        return p1.onDispose {
            //取消注册事件总线
            EventBus.getDefault().unregister(activity)
            AppState.webviewEventBus.unregister(activity)
        }
    }
}
