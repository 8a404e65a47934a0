/*
 * Turns broadcasts into an observable event. Subclasses name the actions to listen for and react
 * to each matching intent in handleIntent. onStart registers a single receiver for all of those
 * actions and onStop unregisters it. Unregistering a receiver that is not registered throws, so
 * each onStop must follow an onStart.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.zentafen.nsagsdk.MutableObservableEvent
import torrirex.SdkLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import xyz.liut.logcat.LogLevel

abstract class BroadcastObservable<T>(private val context: Context) : MutableObservableEvent<T>() {
    /**
     * This is read every time onStart builds the filter.
     */
    abstract fun actions(): Array<String>
    abstract suspend fun handleIntent(intent: Intent)
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            SdkLogger.instance().println(
                LogLevel.DEBUG,
                "BroadReceiverObservable",
                "action = ${intent.action}, extra = ${intent.extras}",
                null
            )
            // onReceive returns at once. The suspend handler runs in a coroutine on the main
            // thread, so it may suspend without holding up the receiver.
            GlobalScope.launch(Dispatchers.Main) {
                handleIntent(intent)
            }
        }

    }

    override fun onStart() {
        val filter = IntentFilter()
        for (action in actions()) filter.addAction(action)
        context.registerReceiver(receiver, filter)
        SdkLogger.instance().println(LogLevel.DEBUG, "BroadReceiverObservable", "register...", null)
    }

    override fun onStop() {
        context.unregisterReceiver(receiver)
        SdkLogger.instance().println(LogLevel.DEBUG, "BroadReceiverObservable", "unregister...", null)
    }
}
