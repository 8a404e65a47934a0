/*
 * Gets a VPN ticket for a node and blocks the caller until it arrives, then broadcasts the
 * ticket's cipher through cipherEvent. The public policy decides whether the ticket request is
 * plain or carries an Sm2Encryptor payload. In the encrypted case, the same encryptor instance
 * decrypts the reply before Gson parses it.
 */
package vpn

import app.base.Sm2Encryptor
import app.sdk.PPSManager
import com.google.gson.reflect.TypeToken
import com.zentafen.nsagsdk.MutableObservableEvent
import com.zentafen.nsagsdk.remote.entity.VpnTicket
import torrirex.GsonProvider
import torrirex.SdkLogger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import xyz.liut.logcat.LogLevel

@Singleton
class SessionHandler @Inject constructor(private val ppsManager: PPSManager) {
    val cipherEvent = MutableObservableEvent<String>()

    fun session(nodeId: String) : VpnTicket {
        SdkLogger.get().println(LogLevel.INFO, "SessionHandler", "session() called, nodeId = $nodeId", null)
        // runBlocking blocks the calling thread until the policy lookup and the ticket request in
        // sessionImpl both finish.
        return runBlocking { sessionImpl(nodeId) }
    }

    private suspend fun sessionImpl(nodeId: String): VpnTicket {
        val vpnTicket = getVpnTickets(nodeId)
        // A ticket with a null cipher is still returned, but no event is sent.
        vpnTicket.cipher?.let { cipherEvent.update(it) }
        return vpnTicket
    }

    private suspend fun getVpnTickets(nodeId: String): VpnTicket {
        val pubPolicy = ppsManager.getPubPolicy()
        val isSm2Encrypt = pubPolicy.android.sm2Encrypt
        SdkLogger.get().println(LogLevel.DEBUG, "SessionHandler", "dev isSm2Encrypt = $isSm2Encrypt", null)

        if (!isSm2Encrypt) {
            val getVpnTicketResult = ppsManager.vpnTickets(nodeId)
            return GsonProvider.get().fromJson(getVpnTicketResult, VpnTicketTypeB().type)
        } else {
            val sm2Encryptor = Sm2Encryptor()
            val sm2str = sm2Encryptor.encrypt()
            SdkLogger.get().println(LogLevel.DEBUG, "SessionHandler", "dev sm2str = $sm2str", null)
            val getVpnTicketStr = ppsManager.vpnTickets(nodeId, sm2str)
            // A null reply throws IllegalArgumentException here and is never decrypted. Decryption
            // uses the same encryptor that built sm2str.
            val getVpnTicketResult = sm2Encryptor.decrypt(requireNotNull(getVpnTicketStr))
            // Only the length of the decrypted text is logged.
            SdkLogger.get().println(LogLevel.DEBUG, "SessionHandler", "解密结果： ${getVpnTicketResult.length}", null)

            return GsonProvider.get().fromJson(getVpnTicketResult, VpnTicketTypeA().type)
        }
    }

    /**
     * Subclassing TypeToken keeps the VpnTicket type for Gson. Both token classes describe the
     * same type.
     */
    private class VpnTicketTypeA : TypeToken<VpnTicket>()
    private class VpnTicketTypeB : TypeToken<VpnTicket>()
}
