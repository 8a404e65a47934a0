package cn.jalroren.axchat.activity

import androidx.compose.runtime.State
import cn.jalroren.axchat.data.NetWorkStatus
import cn.jalroren.axchat.im.constants.ImConstants
import kotlinx.coroutines.delay

// Applies the initial bottom bar visibility, then after the timeout shows it only when the network is available
internal suspend fun MainActivityKt.showBottomBarAfterTimeout(netWorkStatus: State<NetWorkStatus>) {
    onControlBottomBar(!ImConstants.hideTabBarInitially)
    // showBottomBarTimeOut is in seconds: a value of 5 waits 5000 ms before network state decides
    // visibility.
    delay(ImConstants.showBottomBarTimeOut * 1000L)
    onControlBottomBar(netWorkStatus.value is NetWorkStatus.OnAvailable)
}
