/*
 * Supplies the exit transition for a navigation destination, so the outgoing screen vanishes at
 * once rather than fading.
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
internal object SelectContentLambda5 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Because the tween has zero duration, alpha lands on targetAlpha 0 on the first frame, so
        // the old screen disappears instantly.
        return fadeOut(animationSpec = tween(durationMillis = 0), targetAlpha = 0f)
    }
}
