package torrirex

import android.content.Context
import android.os.PowerManager
import dagger.Module as br6
import dagger.Provides as oc8
import dagger.hilt.InstallIn as ro4
import dagger.hilt.android.qualifiers.ApplicationContext as wk
import dagger.hilt.components.SingletonComponent as gv9

@br6
@ro4(gv9::class)
class WakeLockModule {
    @oc8
    fun providePowerManager(
        @wk context: Context,
    ): PowerManager {
        // Looks up the platform power service from the injected context; the wake lock below wraps
        // it.
        return context.getSystemService(PowerManager::class.java)
    }
    @oc8
    fun provideWakeLock(
        powerManager: PowerManager,
    ): WakeLockTool {
        return WakeLockTool(powerManager)
    }
}
