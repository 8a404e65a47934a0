/*
 * Hilt module that provides a Baidu GeoCoder to activity and ViewModel components; with no scope
 * annotation, each injection gets a new instance.
 */
package torrirex

import com.baidu.mapapi.search.geocode.GeoCoder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ActivityComponent::class, ViewModelComponent::class)
class GeoCoderModule {

    @Provides
    fun getGeoCoder(): GeoCoder {

        return GeoCoder.newInstance()
    }
}
