package cn.jalroren.axchat.repo

import java.util.concurrent.ConcurrentHashMap

/**
 * Like any ConcurrentHashMap, rejects null keys and values.
 */
internal class CurrentConferenceMap : ConcurrentHashMap<String, Boolean>()
