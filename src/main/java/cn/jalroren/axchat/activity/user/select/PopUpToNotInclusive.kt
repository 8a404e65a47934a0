/*
 * Gives a reusable popUpTo setting that leaves the target destination itself on the back stack.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.navigation.PopUpToBuilder

internal data object PopUpToNotInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = false
    }
}
