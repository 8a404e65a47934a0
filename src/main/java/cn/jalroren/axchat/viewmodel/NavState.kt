/*
 * Models loading navigation items as idle, loading, empty, a loaded list, or a failure reason.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.NavItem

sealed class NavState {
    data object Init : NavState()

    data object Loading : NavState()

    data object Empty : NavState()

    data class OnSuccess(val list: List<NavItem>) : NavState()

    data class OnFailure(val reason: String) : NavState()
}
