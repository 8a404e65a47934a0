/*
 * Supplies the exit transition for a navigation destination, so the outgoing screen is removed
 * instantly instead of fading.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal object SelectContentLambda17 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Because the tween lasts zero milliseconds, alpha reaches targetAlpha 0 on the first
        // frame, and the old screen is gone without animation.
        return fadeOut(animationSpec = tween(durationMillis = 0), targetAlpha = 0f)
    }
}
