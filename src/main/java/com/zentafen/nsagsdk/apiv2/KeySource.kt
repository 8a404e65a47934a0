package com.zentafen.nsagsdk.apiv2

/**
 * 提供密钥的来源类型
 */
enum class KeySource(val value: String) {
    /**
     * 使用 P12 证书
     */
    P12("P12"),

    /**
     * Each value string equals its constant's name.
     */
    SMF("SMF"),

    PKI("PKI");

}
