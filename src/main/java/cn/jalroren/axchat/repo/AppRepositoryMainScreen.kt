package cn.jalroren.axchat.repo

import cn.jalroren.axchat.data.AppForegroundStatus
import cn.jalroren.axchat.data.NetWorkStatus
import kotlinx.coroutines.flow.MutableStateFlow

/*
 * The states that the main screen and its web tabs read from AppRepository, written from those
 * callers (MainActivityKt, WebViewFragment, MountFragments): whether the app is in the foreground,
 * whether the network is up, and which tab shows.
 */

private val appForegroundStatusFlow = MutableStateFlow<AppForegroundStatus>(AppForegroundStatus.Foreground)
private val netWorkStatusFlow = MutableStateFlow<NetWorkStatus>(NetWorkStatus.Init)
private var mainViewIndex = 0

/** Foreground until told otherwise. */
val AppRepository.appForegroundStatus: MutableStateFlow<AppForegroundStatus>
    get() = appForegroundStatusFlow

/** Init until the first network report. */
val AppRepository.netWorkStatus: MutableStateFlow<NetWorkStatus>
    get() = netWorkStatusFlow

/** The index of the main screen's tab that shows. */
var AppRepository.currentMainViewIndex: Int
    get() = mainViewIndex
    set(value) {
        mainViewIndex = value
    }
