/*
 * Models the states of a location lookup: initial, locating, and success, which bundles the map
 * SDK's location data and display configuration with address details, coordinates, city and
 * street.
 */
package cn.jalroren.axchat.viewmodel

import com.baidu.location.Address
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng

sealed class LocationState {
    data object LocationInit: LocationState() {
        override fun toString(): String = "Init"
    }

    data object LocationLocating: LocationState() {
        override fun toString(): String = "Locating"
    }

    /**
     * Only isFirst has a default, true; every other field must be passed, and address, altitude
     * and name may be null.
     */
    data class LocationSuccess(
        val isFirst: Boolean = true,
        val data: MyLocationData,
        val locationConfiguration: MyLocationConfiguration,
        val address: Address?,
        val altitude: Double?,
        val name: Address?,
        val latLng: LatLng,
        val city: String,
        val street: String
    ): LocationState() {
        override fun toString(): String =
            "Success(isFirst=$isFirst, data=$data, locationConfiguration=$locationConfiguration, " +
                "address=$address, altitude=$altitude, name=$name, latLng=$latLng, city=$city, street=$street)"
    }

}
