package cn.jalroren.axchat.repo

/**
 * Delegates to getSingleUnreadCount with the url unchanged.
 */
internal suspend inline fun UnreadCountItem(url: String): Long {
    return AppRepository.getSingleUnreadCount(url)
}
