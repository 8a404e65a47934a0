package torrirex

import com.baidu.mapapi.search.geocode.GeoCoder

@br6
@ro4(i7::class, keb::class)
class GeoCoderModule {

    @oc8
    fun getGeoCoder(): GeoCoder {

        // Each call builds a new GeoCoder from the library factory.
        return GeoCoder.newInstance()
    }
}
