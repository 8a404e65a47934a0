package cn.jalroren.axchat.viewmodel

import xyz.garvotro.router.ImNavListener

// Navigation listener that does nothing
internal val ToChatNavListener: (ImNavListener) -> Unit = {
}
