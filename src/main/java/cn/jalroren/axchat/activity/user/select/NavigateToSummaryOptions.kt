/*
 * Sets navigation options that pop the back stack back to the summary route while keeping it, and
 * avoid stacking a duplicate top destination.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.navigation.NavOptionsBuilder

internal data object NavigateToSummaryOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo("${NavScreens.SummaryScreen.id}/${NavScreens.SummaryScreen.name}",PopUpToNotInclusive)
        navigate.launchSingleTop=true
    }

}
