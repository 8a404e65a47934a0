/*
 * Singleton function object giving a navigation destination its enter transition, independent of
 * the transition scope passed in.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal object SummaryEnterTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(transitionScope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The zero-duration tween means the fade-in finishes instantly, so the screen appears
        // without animation.
        return fadeIn(
            tween(0)
        )
    }
}
