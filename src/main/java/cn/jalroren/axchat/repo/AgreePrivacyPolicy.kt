package cn.jalroren.axchat.repo

import cn.jalroren.axchat.data.PrivacyPreference

internal suspend inline fun agreePrivacyPolicy(data: PrivacyPreference): PrivacyPreference {
    // Returns a copy with the first property set to true.
    return data.copy(true)
}
