package cn.jalroren.axchat.repo

/**
 * 返回一个空回调
 */
private fun toLogin() = {
}
