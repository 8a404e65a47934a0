/*
 * Holds the SSL/TLS settings decoded from snake_case keys through kotlinx.serialization, where
 * only the connect mode is required.
 */
package com.zentafen.pasovat.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except connectMode has a default, so its key may be left out of the input:
 * nullable values become null and lists become empty. A missing connect_mode makes decoding fail.
 * With default Json settings, values equal to their defaults are left out when encoding.
 */
@Serializable
data class SslConfig(
    @SerialName("connect_mode")
    val connectMode: ConnectMode,

    @SerialName("ca_path")
    val caPath: String? = null,

    @SerialName("cert_path")
    val certPath: List<String> = listOf(),

    @SerialName("key_path")
    val keyPath: List<String> = listOf(),

    @SerialName("skf_cert")
    val skfCert: List<SkfCert> = listOf(),

    @SerialName("skf_key")
    val skfKey: List<SkfKey> = listOf(),

    @SerialName("password")
    val password: String? = null,

    @SerialName("tmp_dh_path")
    val tempDHPath: String? = null,

    @SerialName("verify_mode")
    val verifyMode: VerifyMode? = null,

    @SerialName("cipher_list")
    val cipherList: String? = null,

    @SerialName("auto_gmvpn_cert_keys")
    val autoGMVPNCertKeys: Boolean = false,

    @SerialName("auto_gmvpn_proto")
    val autoGMVPNProto: Boolean = false,

    @SerialName("tunnel_cipher")
    val tunnelCipher: String? = null,

    @SerialName("handshake_timeout")
    val handshakeTimeout: HandshakeTimeout? = null,
)
