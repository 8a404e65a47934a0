package torrirex

import android.app.Application
import android.content.Context
import dagger.Module
import dagger.Provides

/**
 * The SDK graph's one module: the context that the SDK was started with.
 */
@Module
class AppModule(private val context: Context) {

    @Provides
    fun provideApplication(): Application = context.applicationContext as Application

    @Provides
    fun provideContext(): Context = context.applicationContext
}
