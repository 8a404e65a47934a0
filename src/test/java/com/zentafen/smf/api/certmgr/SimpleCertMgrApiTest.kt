/*
 * Tests SimpleCertMgrApi against a local CertMgrServer that has the user alice. A new server is
 * started before each test, and its URL is passed to SmfApi; it is closed after. Each call gets a
 * SimpleCertMgrConfig with the password and PIN "1234", and fills a fresh CertMgrResponse. The
 * second test ends the server's sessions to check that the API logs in again and retries.
 */
package com.zentafen.smf.api.certmgr

import com.zentafen.smf.api.SmfApi
import com.zentafen.smf.constant.ErrorCode
import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig
import com.zentafen.smf.model.response.cert.CertMgrResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.certmgr.CertMgrServer

@RunWith(RobolectricTestRunner::class)
class SimpleCertMgrApiTest {
    private lateinit var server: CertMgrServer

    @Before
    fun startServer() {
        server = CertMgrServer().addUser("alice", "s3cret")
        // Each server has its own URL, so the cert server URL is set again for every test.
        SmfApi.setCertServerUrl(server.url())
    }

    @After
    fun stopServer() = server.close()

    /**
     * Only the password varies between calls; the empty first argument and the PIN stay the same.
     */
    private fun config(password: String) = SimpleCertMgrConfig("", "alice", password).apply { pin = "1234" }

    @Test
    fun enrollsDelaysAndRevokesWithTheUsersCredentials() {
        val api = SimpleCertMgrApi()
        assertTrue(api.certEnroll(config("s3cret"), CertMgrResponse()).isSuccessful)
        assertTrue(api.certDelay(config("s3cret"), CertMgrResponse()).isSuccessful)
        // After enroll and delay, alice holds exactly one certificate, valid for 730 days.
        assertEquals(730, server.certsOf("alice").single().validDays)
        assertTrue(api.certRevoke(config("s3cret"), CertMgrResponse()).isSuccessful)
        assertEquals("REVOKED", server.certsOf("alice").single().status)

        // A wrong password is reported in the response's code.
        val refused = api.certEnroll(config("wrong"), CertMgrResponse())
        assertEquals(ErrorCode.SMF_USER_OR_PASS_ERROR.code, refused.code)
    }

    @Test
    fun logsInAgainWhenTheSessionIsGoneAndRetriesOnce() {
        val api = SimpleCertMgrApi()
        // This enroll signs in and creates alice's certificate, so a session exists before it is
        // ended.
        api.certEnroll(config("s3cret"), CertMgrResponse())
        server.expireSessions()

        val response = CertMgrResponse()
        api.certQueryAllEndpoint(config("s3cret"), response)
        // response.msg becomes the assertion message when the query fails.
        assertTrue(response.msg, response.isSuccessful)
        assertTrue(response.data!!.contains(server.certsOf("alice").single().cid))

        // With a wrong password the login fails, and its code replaces "not logged in".
        server.expireSessions()
        val failed = CertMgrResponse()
        api.certQueryAllEndpoint(config("wrong"), failed)
        // The login error replaces the not-logged-in code.
        assertEquals(ErrorCode.SMF_USER_OR_PASS_ERROR.code, failed.code)
    }
}
