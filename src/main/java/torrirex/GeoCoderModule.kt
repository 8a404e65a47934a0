package torrirex

import com.baidu.mapapi.search.geocode.GeoCoder
import dagger.Module as br6
import dagger.Provides as oc8
import dagger.hilt.InstallIn as ro4
import dagger.hilt.android.components.ActivityComponent as i7
import dagger.hilt.android.components.ViewModelComponent as keb

@br6
@ro4(i7::class, keb::class)
class GeoCoderModule {

    @oc8
    fun getGeoCoder(): GeoCoder {

        // Each call builds a new GeoCoder from the library factory.
        return GeoCoder.newInstance()
    }
}
