package torrirex

import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption

/**
 * The map picker's location source (BaiduMapPickerViewModel): one shared LocationClient (Koin's
 * single, set up for a single high-accuracy fix by LocationClientOptionDefinition) with its
 * listeners.
 */
class LocationService(private val client: LocationClient) {

    fun registerListener(listener: BDLocationListener) {
        client.registerLocationListener(listener)
    }

    fun unregisterListener(listener: BDLocationListener) {
        client.unRegisterLocationListener(listener)
    }

    fun getDefaultLocationClientOption(): LocationClientOption = client.locOption

    fun setLocationOption(option: LocationClientOption) {
        client.locOption = option
    }

    fun start() {
        client.start()
    }

    fun stop() {
        client.stop()
    }
}
