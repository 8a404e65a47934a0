package torrirex

import com.zentafen.smf.model.config.cert.SimpleCertMgrConfig
import java.util.Base64
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers
import org.bouncycastle.cms.CMSSignedData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.certmgr.CertMgrServer

/**
 * The certificate helper of the CA login screens against the stand-in certificate service on 127.0.0.1:
 * init points it at the service, a password login passes, a certificate is issued with the PIN handed in,
 * listed, its state read, data signed with it (SHA-256) and revoked with that PIN (another is refused); a wrong password is refused; an
 * SMS code logs in once.
 */
@RunWith(RobolectricTestRunner::class)
class SmfCertHelperTest {

    @Test
    fun logsInIssuesListsAndRevokesTheUsersCertificate() {
        CertMgrServer().addUser("alice", "s3cret", PHONE).use { server ->
            val helper = SmfCertHelper.getInstance()
            assertTrue(helper.init("alice", server.url(), "", "", "").isSuccess)
            assertTrue(helper.cdsLoginByPwd("alice", "s3cret", "").isSuccess)
            assertTrue(helper.certIssuer("alice", "s3cret", "123456").isSuccess)

            val listed = helper.getServerCertList(SimpleCertMgrConfig("", "alice", "s3cret"))
            val cert = server.certsOf("alice").single()
            assertEquals(cert.cid, listed.resultObj.single().sn)
            assertEquals(1, helper.getCertState(false).resultObj)
            // the device signs (the sign-on server's random) with SHA-256
            val signed = helper.deviceMgr.signData("random", "123456").resultObj
            assertEquals(NISTObjectIdentifiers.id_sha256.id, CMSSignedData(Base64.getDecoder().decode(signed)).signerInfos.signers.single().digestAlgOID)

            // the PIN handed in issued the certificate: another one is refused with the service's message
            val wrongPin = helper.certRevoke("alice", "s3cret", "654321")
            assertEquals(listOf(CertMgrServer.PIN_ERROR.toString(), "PIN 码错误"), listOf(wrongPin.code, wrongPin.error))
            assertTrue(helper.certRevoke("alice", "s3cret", "123456").isSuccess)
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

    @Test
    fun theCdsScreensCommandsCheckThePinAndActOnTheCertificateNamed() {
        CertMgrServer().addUser("alice", "s3cret").use { server ->
            // as the CDS log-in screens run it: online, the PIN typed on the screen goes with each command
            val helper = SmfCertHelper.getInstance()
            assertTrue(helper.initOnline("alice", server.url(), "", "", "").isSuccess)
            assertTrue(helper.cdsLoginByPwd("alice", "s3cret", "").isSuccess)
            assertTrue(helper.certIssuer("123456").isSuccess)
            val cert = server.certsOf("alice").single()

            assertEquals(CertMgrServer.PIN_ERROR.toString(), helper.certDelay("654321").code)
            assertEquals(365, cert.validDays)
            assertTrue(helper.certDelay("123456").isSuccess)
            assertEquals(730, cert.validDays)
            // a PIN reset keeps the new PIN
            assertTrue(helper.certResetPin("777777").isSuccess)
            assertEquals(CertMgrServer.PIN_ERROR.toString(), helper.certDelay("123456").code)
            assertTrue(helper.certDelay("777777").isSuccess)

            // the certificate manager revokes the certificate it names, not the newest
            assertTrue(helper.certIssuer("222222").isSuccess)
            assertTrue(helper.certRevokeByCid("alice", "s3cret", cert.cid).isSuccess)
            assertEquals(listOf("REVOKED", "VALID"), server.certsOf("alice").map { it.status })
            assertEquals(CertMgrServer.NO_CERT.toString(), helper.certRevokeByCid("alice", "s3cret", "no-such-cert").code)
        }
    }

    private companion object {
        const val PHONE = "13800000001"
    }
}
