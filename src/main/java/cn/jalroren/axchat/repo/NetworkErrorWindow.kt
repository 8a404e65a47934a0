package cn.jalroren.axchat.repo

import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide network-error window, when no page shows its own: whether it shows, for the screens to follow. */
val networkErrorWindow = MutableStateFlow(false)

fun isShowingNetworkErrorWindow(): Boolean = networkErrorWindow.value

fun showNetworkErrorWindow() {
    networkErrorWindow.value = true
}

fun dismissNetworkErrorWindow() {
    networkErrorWindow.value = false
}
