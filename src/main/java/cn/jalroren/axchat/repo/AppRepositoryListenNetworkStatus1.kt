/*
 * Collects network status updates on the IO dispatcher and shows a network-error window when the
 * network becomes unusable, or dismisses it on recovery; checking whether the window is already
 * showing keeps repeated identical updates from toggling it again.
 */
package cn.jalroren.axchat.repo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

/**
 * 网络状态监听
 */
suspend fun listenNetworkStatus() {
    AppRepository.getNetworkStatusFlow().flowOn(Dispatchers.IO).collect(FlowCollector {it: NetworkStatus ->
        RouteConfig.currentPage()?.apply {
            it.isUsableNetwork.call().let{
                if (it && isShowingNetworkErrorWindow()) {
                    LogUtil.D("网络恢复，原界面集成 onResumeFragment 方法，重启会话")
                    // On recovery the current page resumes before the window closes.
                    onResumeFragment()
                    dismissNetworkErrorWindow()
                } else if (!it && !isShowingNetworkErrorWindow()) {
                    LogUtil.D("网络断开，悬浮窗显示")
                    showNetworkErrorWindow()
                }
            }
        } ?: run {
            // Runs when there is no current page, so only the window is toggled.
            it.isUsableNetwork.call().let{
                if (it && isShowingNetworkErrorWindow()){
                    dismissNetworkErrorWindow()
                }else if (!it && !isShowingNetworkErrorWindow()){
                    showNetworkErrorWindow()
                }
            }
        }
    })
}
