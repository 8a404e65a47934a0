/*
 * A read-only contract exposing three nullable SSO strings, which SsoBean implements with mutable
 * properties.
 */
package com.zentafen.nsagsdk.remote.entity

interface SSOPolicy {
    val ssoLoginUrl: String?
    val ssoType: String?
    val ssoUrl: String?
}
