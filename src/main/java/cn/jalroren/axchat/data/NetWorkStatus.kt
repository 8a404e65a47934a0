/*
 * Models connectivity as one of three singleton states: initial, lost or available.
 */
package cn.jalroren.axchat.data

sealed class NetWorkStatus {
    data object Init: NetWorkStatus()
    data object OnLost: NetWorkStatus()
    data object OnAvailable: NetWorkStatus()
}
