/*
 * Turns the system's screen-on and screen-off broadcasts into ScreenState updates for observers of
 * the BroadcastObservable base, which is given the two actions listed here and passes received
 * intents to handleIntent.
 */
package vpn

import android.content.Context
import android.content.Intent
import torrirex.info
import app.base.BroadcastObservable

class ScreenEventObservable(private val context: Context) :
    BroadcastObservable<ScreenEventObservable.ScreenState>(context) {

    private val screenActions: Array<String> = arrayOf(
        Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF
    )

    override fun actions(): Array<String> {
        return screenActions
    }

    /**
     * Intents with any other action fall through the when and publish nothing.
     */
    override suspend fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_SCREEN_ON -> {
                "SystemEventObservable".info { "屏幕开启" }
                update(ScreenState.SCREEN_ON)
            }

            Intent.ACTION_SCREEN_OFF -> {
                "SystemEventObservable".info { "锁屏" }
                update(ScreenState.SCREEN_OFF)
            }
        }
    }

    enum class ScreenState {
        SCREEN_ON, SCREEN_OFF,
    }
}
