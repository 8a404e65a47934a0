/*
 * Peer-verification modes a config may select.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Config text must use the SerialName strings, not the Kotlin entry names.
 */
@Suppress("EnumEntryName")
@Serializable
enum class VerifyMode {
    @SerialName("verify_none")
    VerifyNone,

    @SerialName("verify_peer")
    VerifyPeer,

    @SerialName("verify_fail_if_no_peer_cert")
    VerifyFailIfNoPeerCert,

    @SerialName("verify_client_once")
    VerifyClientOnce,
}
