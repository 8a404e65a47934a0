package cn.jalroren.axchat.repo

/** A page that shows its own network-error window (RouteConfig.currentPage). */
interface NetworkErrorPage {
    fun isShowingNetworkErrorWindow(): Boolean

    fun showNetworkErrorWindow()

    fun dismissNetworkErrorWindow()

    /** Restarts the page's session once the network is back. */
    fun onResumeFragment()
}
