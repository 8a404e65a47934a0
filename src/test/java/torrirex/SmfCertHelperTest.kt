package torrirex

import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.certmgr.CertMgrServer

/**
 * The certificate helper of the CA login screens against the stand-in certificate service on 127.0.0.1:
 * init points it at the service, a password login passes, a certificate is issued, listed, its state read
 * and revoked; a wrong password is refused; an SMS code logs in once.
 */
@RunWith(RobolectricTestRunner::class)
class SmfCertHelperTest {

    @Test
    fun logsInIssuesListsAndRevokesTheUsersCertificate() {
        CertMgrServer().addUser("alice", "s3cret", PHONE).use { server ->
            val helper = SmfCertHelper.getInstance()
            assertTrue(helper.init("alice", server.url(), "", "", "").isSuccess)
            assertTrue(helper.cdsLoginByPwd("alice", "s3cret", "").isSuccess)
            assertTrue(helper.certIssuer("alice", "s3cret", "").isSuccess)

            val listed = helper.getServerCertList(SimpleCertMgrConfig("", "alice", "s3cret"))
            val cert = server.certsOf("alice").single()
            assertEquals(cert.cid, listed.resultObj.single().sn)
            assertEquals(1, helper.getCertState(false).resultObj)

            assertTrue(helper.certRevoke("alice", "s3cret", "").isSuccess)
            assertEquals("REVOKED", cert.status)
            assertEquals(2, helper.getCertState(false).resultObj)
            assertFalse(helper.cdsLoginByPwd("alice", "wrong", "").isSuccess)

            // SMS login: the code sent to the phone logs in once.
            assertTrue(helper.sendSms(PHONE).isSuccess)
            val code = server.lastSmsCode(PHONE)
            assertTrue(helper.loginBySms(PHONE, code).isSuccess)
            assertFalse(helper.loginBySms(PHONE, code).isSuccess)
        }
    }

    private companion object {
        const val PHONE = "13800000001"
    }
}
