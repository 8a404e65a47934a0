/*
 * Models a reverse-geocode lookup as not started, searching, a result, or a failure reason.
 */
package cn.jalroren.axchat.viewmodel

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult

sealed class GeocodeState {
    data object Init : GeocodeState()

    data object Searching : GeocodeState()

    data class Success(val result: ReverseGeoCodeResult) : GeocodeState()

    data class Failure(val reason: String) : GeocodeState()
}
