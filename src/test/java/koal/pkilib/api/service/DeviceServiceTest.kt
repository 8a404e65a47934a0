/*
 * Checks that createApp puts the caller's admin and user PINs into the request it sends. A
 * NativeAPI subclass records req.toString() and then passes the call on to the inherited
 * requestSync.
 */
package koal.pkilib.api.service

import koal.pkilib.api.NativeAPI
import koal.pkilib.api.request
import koal.pkilib.api.response
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeviceServiceTest {

    @Test
    fun createsTheApplicationWithTheCallersPins() {
        var sent = ""
        val api = object : NativeAPI() {
            override fun requestSync(service: Int, req: request?, resp: response?): Boolean {
                sent = req.toString()
                return super.requestSync(service, req, resp)
            }
        }
        DeviceService.getInstance(api).createApp("Adm-8052", "Usr-3197")
        // The recorded request text is the assertion message, so a failure shows what was sent.
        assertTrue(sent, "\"admin\":{\"PIN\":\"Adm-8052\"" in sent && "\"user\":{\"PIN\":\"Usr-3197\"" in sent)
    }
}
