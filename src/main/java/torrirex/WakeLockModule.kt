package torrirex

import android.content.Context
import android.os.PowerManager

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
