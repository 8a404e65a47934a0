// Stand-in for the native SSL proxy library's policy entry (see SSLProxyV2.kt).
package com.zentafen.android.sslproxy.api

data class PolicyItem(
    val destIp: String = "",
    val destDomain: String? = null,
    val destPort: String? = null,
)
