/*
 * Publishes the bottom navigation items, using NavState.Empty for an empty list and OnSuccess
 * otherwise.
 */
package cn.jalroren.axchat.viewmodel

import cn.jalroren.axchat.data.NavItem

suspend fun MainViewModel.updateBottomItems(navs: List<NavItem>) {
    _bottomItem.value = if (navs.isEmpty()) {
        NavState.Empty
    } else {
        NavState.OnSuccess(navs)
    }
}
