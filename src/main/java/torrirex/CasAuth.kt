package torrirex

import com.google.gson.JsonObject
import com.zentafen.nsagsdk.remote.entity.TGTStatusBean

/**
 * One CAS sign-on: the ticket-granting ticket (TGT) that a login got from the sign-on server,
 * and what the SDK does with it (service tickets, status, QR-code sign-on of another device,
 * logout).
 */
interface CasAuth {
    /** The TGT of this sign-on, or null before the login finished or after logout. */
    fun getTicket(): String?

    /** Logs in and keeps the TGT. */
    suspend fun awaitLogin()

    /** A service ticket for the gateway (PPS), granted by the TGT. */
    suspend fun fetchPpsToken(): String?

    /** A service ticket for the service that code names. */
    suspend fun exchangeCode(code: String): String?

    suspend fun getTgtStatus(): TGTStatusBean

    /** What a scanned QR code asks to sign on (its "info"). */
    suspend fun fetchUserInfo(code: String): JsonObject?

    /** Lets the QR code's device sign on with this TGT. */
    suspend fun fetchToken(code: String): String?

    /** Refuses the QR code's sign-on. */
    suspend fun fetchSessionKey(code: String): String?

    /** Ends the sign-on on the server (destroys the TGT). */
    suspend fun logout()
}
