/*
 * Takes the SMF key agent from the app's Dagger graph and gives it an SMF client holding an
 * imported PKCS#12 key. The first test checks that the agent exports the matching certificate,
 * makes a CMS signature with the data attached, and signs a bare hash. The second shows that a
 * wrong PIN surfaces as NsagException code 3404.
 */
package app.smf

import com.zentafen.nsagsdk.exception.NsagException
import com.zentafen.smf.api.certmgr.CertMgrClient
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import torrirex.AppModule
import torrirex.DaggerAppComponent
import torrirex.SmfLoginParams
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Signature
import java.util.Date

/** The SDK's SMF key agent, as its graph hands it out, signs through the SMF client's key container. */
@RunWith(RobolectricTestRunner::class)
class SmfKeyServiceTest {

    /**
     * One RSA key and one-day self-signed certificate are shared by the helper and the assertions,
     * so the exported and signing certificate can be compared with cert directly.
     */
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val cert = JcaX509CertificateConverter().getCertificate(
        JcaX509v3CertificateBuilder(
            X500Name("CN=user"), BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000L),
            X500Name("CN=user"), keyPair.public
        ).build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
    )

    /**
     * The p12 file and its key entry are always protected by 1234, and the client imports it with
     * 1234. Only the agent gets the pin argument, so a wrong pin shows up only through the agent.
     */
    private fun agentWithPin(pin: String): SmfKeyService {
        val p12 = File.createTempFile("smf", ".p12")
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("me", keyPair.private, "1234".toCharArray(), arrayOf(cert))
        }.store(p12.outputStream(), "1234".toCharArray())
        val client = CertMgrClient()
        assertTrue(client.importP12(p12.path, "1234").isSuccessful)
        val graph = DaggerAppComponent.newBuilder().setAppModule(AppModule(RuntimeEnvironment.getApplication())).build()
        // The cast to the generated ComponentImpl reaches chatServiceProvider. The agent is that
        // ChatService's lazily provided SmfKeyService.
        val agent = (graph as DaggerAppComponent.ComponentImpl).chatServiceProvider.get().smfKeyService.get()
        agent.setKeyParams(SmfLoginParams(client, pin))
        return agent
    }

    @Test
    fun signsDataAndHashWithTheContainersKey() {
        val agent = agentWithPin("1234")
        assertEquals(cert, agent.exportCert2(0))

        val data = "random-from-server".toByteArray()
        val cms = CMSSignedData(agent.signData2(data))
        assertTrue(cms.signerInfos.signers.single().verify(JcaSimpleSignerInfoVerifierBuilder().setProvider(BouncyCastleProvider()).build(cert)))
        assertArrayEquals(data, cms.signedContent.content as ByteArray)

        val hash = MessageDigest.getInstance("SHA-256").digest(data)
        // NONEwithRSA checks the signature over the 32 digest bytes as given, with no further
        // hashing. So this passes only if signHash signed the supplied SHA-256 digest itself.
        assertTrue(Signature.getInstance("NONEwithRSA", BouncyCastleProvider()).run {
            initVerify(cert.publicKey); update(hash); verify(agent.signHash(hash))
        })
    }

    @Test
    fun aWrongPinFailsTheSignature() {
        val failure = runCatching { agentWithPin("0000").signData2("x".toByteArray()) }.exceptionOrNull()
        assertEquals(3404, (failure as NsagException).code) // AUTH_SMF_PIN
    }
}
