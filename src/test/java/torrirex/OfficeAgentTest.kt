/*
 * Checks that OfficeAgent.encrypt on a source file that does not exist throws AgentException with
 * code 1 before any call reaches the client. The client listener is a dynamic proxy that records
 * each method name and answers 0. A subclassed connection manager returns it as the only
 * authorised client.
 */
package torrirex

import cn.wps.moffice.agent.AgentException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class OfficeAgentTest {

    @Test
    fun encryptingAMissingFileFailsWithoutAskingTheClientToSave() {
        val context = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        // The one authorised client app, answering 0 (done) to what it is asked.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OfficeEventListener::class.java)) { _, method, _ ->
            calls += method.name
            // Every method answers 0, so any call at all would show up in calls.
            0
        } as OfficeEventListener
        val agent = OfficeAgent(context)
        agent.mConnectionManager = object : AgentConnectionManager(context, null) {
            override fun getAuthorizedClients() = arrayOf(AuthorizedClient(listener))
        }
        val missing = File(context.cacheDir, "missing.docx").absolutePath

        val failure = assertThrows(AgentException::class.java) {
            agent.encrypt(missing, File(context.cacheDir, "out.docx").absolutePath)
        }
        assertEquals(1, failure.code)
        // An empty list shows the file check failed before any client call.
        assertEquals(listOf<String>(), calls)
    }
}
