/*
 * Supplies the enter transition for a navigation destination, so the incoming screen is shown
 * fully opaque immediately.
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
internal object SelectContentLambda4 : Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // initialAlpha 0 paired with a zero-millisecond tween means the fade is over on its first
        // frame, so no partially visible frame appears.
        return fadeIn(animationSpec = tween(durationMillis = 0), initialAlpha = 0f)
    }
}
