/*
 * Tests PfxTools and SSLContextTool with a self-signed RSA certificate that each test instance
 * makes fresh. pfx packs this key and certificate into a PKCS#12 file under alias "me", protected
 * by the given password. The first test loads that file into PfxTools, then checks the exported
 * certificate, a PKCS#7 signature, a new PIN, and a switch to another key file. The second test
 * pins the SHA-256 of the certificate's DER encoding and checks that the trust manager accepts a
 * matching pin and rejects one that does not match.
 */
package com.zentafen.gmvpn4a

import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedData
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class SslHelpersTest {

    private val keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * Serial number 10, valid from now for 86,400,000 ms (one day), with issuer and subject both
     * CN=client.
     */
    private val cert: X509Certificate = JcaX509CertificateConverter().getCertificate(
        JcaX509v3CertificateBuilder(
            X500Name("CN=client"), BigInteger.TEN, Date(), Date(System.currentTimeMillis() + 86_400_000L),
            X500Name("CN=client"), keyPair.public
        ).build(JcaContentSignerBuilder("SHA256withRSA").build(keyPair.private))
    )

    private fun pfx(password: String): ByteArray = ByteArrayOutputStream().also { out ->
        KeyStore.getInstance("PKCS12").apply {
            // load(null, null) creates the empty key store that setKeyEntry needs.
            load(null, null)
            // The same password protects both the key entry and the store.
            setKeyEntry("me", keyPair.private, password.toCharArray(), arrayOf(cert))
        }.store(out, password.toCharArray())
    }.toByteArray()

    @Test
    fun pfxToolsSignsPkcs7AndChangesThePin() {
        val tools = PfxTools()
        tools.init(pfx("111111"), "111111".toCharArray())
        assertEquals(cert, tools.exportCert())

        val data = "to be signed".toByteArray()
        // The content is given to CMSSignedData separately, so verification hashes these exact
        // bytes.
        val signed = CMSSignedData(CMSProcessableByteArray(data), tools.p7Sign(data))
        // single() fails unless the signature has exactly one signer.
        val signer = signed.signerInfos.signers.single()
        assertTrue(signer.verify(JcaSimpleSignerInfoVerifierBuilder().build(cert)))

        // setNewPin returns PKCS#12 bytes that open with the new PIN and still hold the same
        // private key under "me".
        val renewed = KeyStore.getInstance("PKCS12").apply { load(tools.setNewPin("222222").inputStream(), "222222".toCharArray()) }
        assertEquals(keyPair.private, renewed.getKey("me", "222222".toCharArray()))

        // Another key file (another instance's key): the next signature verifies under its certificate.
        val other = SslHelpersTest()
        // Calling init again on the same tools replaces the key used for the next signature.
        tools.init(other.pfx("111111"), "111111".toCharArray())
        val next = CMSSignedData(CMSProcessableByteArray(data), tools.p7Sign(data)).signerInfos.signers.single()
        assertTrue(next.verify(JcaSimpleSignerInfoVerifierBuilder().build(other.cert)))
    }

    @Test
    fun tlsContextTrustsOnlyThePinnedServer() {
        // The pin is the digest in lowercase hex, two digits per byte, 64 characters in all.
        val pin = MessageDigest.getInstance("SHA-256").digest(cert.encoded).joinToString("") { "%02x".format(it) }
        val params = SSLContextTool.createSSLContext(SSLContextTool.ProtocolType.TLSv1_2, null, setOf(pin), false)
        assertEquals("BCJSSE", params.sslContext.provider.name)
        // No exception means the pinned certificate is trusted.
        params.trustManager.checkServerTrusted(arrayOf(cert), "RSA")

        // "00" matches no SHA-256 digest, so this context pins nothing that the certificate could
        // match.
        val other = SSLContextTool.createSSLContext(SSLContextTool.ProtocolType.TLSv1_2, null, setOf("00"), false)
        try {
            other.trustManager.checkServerTrusted(arrayOf(cert), "RSA")
            // Reached only when checkServerTrusted did not throw.
            throw AssertionError("an unpinned server was trusted")
        } catch (expected: CertificateException) {
        }
    }
}
