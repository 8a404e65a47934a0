// Stand-in for the SDK's native tun-to-SSL-proxy bridge (com.zentafen.android.tun2sslp, libtun2sslp),
// which no registry serves: only the members the app calls. No packets are moved; it only records
// whether it was started and with which TUN descriptor and proxy address.
package com.zentafen.android.tun2sslp.api

import android.os.ParcelFileDescriptor

object Tun2sslp {
    @Volatile
    var running: Boolean = false
        private set

    @Volatile
    var proxyAddress: String? = null
        private set

    @JvmStatic
    fun start(tunFd: ParcelFileDescriptor, domains: Array<String>, proxyAddress: String, dns: String, logLevel: String, logPath: String) {
        this.proxyAddress = proxyAddress
        running = true
    }

    @JvmStatic
    fun stop() {
        running = false
    }
}
