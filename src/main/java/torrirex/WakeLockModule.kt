/*
 * Hilt module in the singleton component that gets PowerManager from the application context and
 * passes it to a new WakeLockTool. Dagger feeds the first provider's result into the second
 * provider's parameter.
 */
package torrirex

import android.content.Context
import android.os.PowerManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class WakeLockModule {
    /**
     * Looks the service up through the application context, so the result is not tied to any
     * activity.
     */
    @Provides
    fun providePowerManager(
        @ApplicationContext context: Context,
    ): PowerManager {
        return context.getSystemService(PowerManager::class.java)
    }
    @Provides
    fun provideWakeLock(
        powerManager: PowerManager,
    ): WakeLockTool {
        return WakeLockTool(powerManager)
    }
}
