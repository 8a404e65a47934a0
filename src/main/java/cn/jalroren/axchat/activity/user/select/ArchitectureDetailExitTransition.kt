/*
 * Singleton function object that supplies the exit transition for a navigation destination and
 * never reads the transition scope it is given.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

/**
 * 持续时间为0的淡出，即无动画
 */
internal object ArchitectureDetailExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // The object holds no state, so the single instance can serve any number of routes, each
        // call building a fresh ExitTransition.
        return fadeOut(
            tween(0)
        )
    }
}
