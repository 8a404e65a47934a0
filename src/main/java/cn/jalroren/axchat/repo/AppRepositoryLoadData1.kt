/*
 * Waits one second, then requests conference data only when conferences are enabled.
 */
package cn.jalroren.axchat.repo

import cn.jalroren.axchat.im.constants.ImConstants
import kotlinx.coroutines.delay

/**
 * 加载云会议一系列初始数据
 */
suspend fun loadData() {
    delay(1000)
    if (ImConstants.isEnableConference) {
        AppRepository.requestConferenceData()
    }
}
