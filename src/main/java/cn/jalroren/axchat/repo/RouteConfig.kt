package cn.jalroren.axchat.repo

/** The page on top that handles the network-error window itself, if any. */
object RouteConfig {
    @Volatile
    var page: NetworkErrorPage? = null

    fun currentPage(): NetworkErrorPage? = page
}
