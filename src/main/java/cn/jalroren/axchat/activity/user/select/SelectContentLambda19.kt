/*
 * Supplies the enter transition for a navigation destination, so the arriving screen shows fully
 * visible right away.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * 选择内容界面 NavHost 配置
 */
internal object SelectContentLambda19 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // Starting from alpha 0 over a zero-millisecond tween, the fade completes on its first
        // frame, so the new screen never appears partly transparent.
        return fadeIn(animationSpec = tween(durationMillis = 0), initialAlpha = 0f)
    }
}
