/*
 * Signs with a fresh 2048-bit RSA key and a one-day self-signed certificate, stored in a temporary
 * PKCS#12 file. One test checks the exported certificate, a CMS signature that Bouncy Castle
 * verifies and that carries the data, and a raw signature of a SHA-256 hash. The other expects
 * NsagException when the key PIN is wrong.
 */
package torrirex

import com.zentafen.nsagsdk.exception.NsagException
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
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.Security
import java.security.Signature
import java.util.Date

/** The SDK's key agent signs through a PKCS#12 key: a CMS signature of the data and a raw signature of a hash. */
@RunWith(RobolectricTestRunner::class)
class P12KeyServiceTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own key pair and
     * certificate.
     */
    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * Subject and issuer are the same and the key signs its own certificate. It is valid from now
     * for 86,400,000 ms, one day.
     */
    private val cert = JcaX509CertificateConverter().getCertificate(
        JcaX509v3CertificateBuilder(
            X500Name("CN=user"), BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 86_400_000L),
            X500Name("CN=user"), keyPair.public
        ).build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
    )

    /**
     * The same pin protects both the key entry and the store file, and only the file's path is
     * returned.
     */
    private fun storeFile(pin: String): String = File.createTempFile("key", ".p12").also { f ->
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setKeyEntry("me", keyPair.private, pin.toCharArray(), arrayOf(cert))
        }.store(f.outputStream(), pin.toCharArray())
    }.path

    @Test
    fun signsAndTheSignaturesVerify() {
        // A provider registered as BC that is not a BouncyCastleProvider is replaced, so the
        // lookups by BC below reach Bouncy Castle.
        if (Security.getProvider("BC") !is BouncyCastleProvider) {
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())
        }
        val agent: KeyAgent<P12LoginParams> = P12KeyService()
        agent.setKeyParams(P12LoginParams(storeFile("1234"), userPin = "1234"))
        assertEquals(cert, agent.exportCert2(0))

        val data = "random-from-server".toByteArray()
        // The CMS structure has exactly one signer, and it verifies against the certificate.
        val cms = CMSSignedData(agent.signData2(data))
        val signer = cms.signerInfos.signers.single()
        assertTrue(signer.verify(JcaSimpleSignerInfoVerifierBuilder().setProvider("BC").build(cert)))
        // The signed content is attached, so the data can be read back from the CMS structure
        // itself.
        assertArrayEquals(data, cms.signedContent.content as ByteArray)

        val hash = MessageDigest.getInstance("SHA-256").digest(data)
        val raw = agent.signHash(hash)
        // NoneWithRSA hashes nothing itself, so it checks that signHash signed the 32-byte digest
        // as given.
        assertTrue(Signature.getInstance("NoneWithRSA", "BC").run {
            initVerify(cert.publicKey); update(hash); verify(raw)
        })
    }

    @Test(expected = NsagException::class)
    fun aWrongPinFailsTheSignature() {
        val agent = P12KeyService()
        // The store password matches, so only the key PIN differs from the one the store was built
        // with.
        agent.setKeyParams(P12LoginParams(storeFile("1234"), userPin = "0000", storePassword = "1234"))
        // Thirty-two zero bytes have the size of a SHA-256 digest, and the expected NsagException
        // may come from any call in this method.
        agent.signHash(ByteArray(32))
    }
}
