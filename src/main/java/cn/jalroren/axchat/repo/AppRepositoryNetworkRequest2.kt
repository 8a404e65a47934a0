/*
 * Holds a network request matching internet-capable networks, built once on first access.
 */
package cn.jalroren.axchat.repo

import android.net.NetworkCapabilities
import android.net.NetworkRequest

private val networkRequest by lazy { NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build() }
