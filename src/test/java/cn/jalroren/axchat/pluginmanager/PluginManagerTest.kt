/*
 * Checks that PluginManager.broadcastEvent delivers an action and its parameters to every plugin
 * in the shared pluginMap. Two Recorder plugins count down one shared latch. The test keeps
 * broadcasting until both have counted down or the tries run out, then compares what each recorded
 * and empties the map.
 */
package cn.jalroren.axchat.pluginmanager

import android.content.Context
import cn.jalroren.axchat.base.IMPlugin
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torrirex.AppContext
import torrirex.PluginCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PluginManagerTest {

    /**
     * Counts down only when put finds no earlier entry, so repeated broadcasts of the same action
     * count once per plugin.
     */
    private class Recorder(override val name: String, private val latch: CountDownLatch) : IMPlugin {
        val received = ConcurrentHashMap<String, Map<String, Any>?>()
        override fun execute(context: Context, action: String?, param: Map<String, Any>?, callback: PluginCallback?) {
            if (action != null && received.put(action, param) == null) latch.countDown()
        }
    }

    @Test
    fun broadcastEventReachesEveryRegisteredPlugin() {
        AppContext.app = RuntimeEnvironment.getApplication()
        val latch = CountDownLatch(2)
        val first = Recorder("first", latch)
        val second = Recorder("second", latch)
        PluginManager.pluginMap["first"] = first
        PluginManager.pluginMap["second"] = second
        // Events sent before the collector subscribes are dropped, so send until both plugins have it.
        var tries = 0
        // At most 300 tries of up to 100 ms each, about 30 seconds, before the asserts run anyway.
        while (latch.count > 0 && tries++ < 300) {
            PluginManager.broadcastEvent("AppStatus", mapOf("foreground" to true))
            latch.await(100, TimeUnit.MILLISECONDS)
        }
        assertEquals(mapOf("foreground" to true), first.received["AppStatus"])
        assertEquals(mapOf("foreground" to true), second.received["AppStatus"])
        // pluginMap is process-wide, so the Recorders are removed for later tests.
        PluginManager.pluginMap.clear()
    }
}
