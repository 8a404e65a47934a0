/*
 * Runs the SDK's Sign SSO flow under Robolectric against the local gateway. The test installs the
 * GM JSSE provider and Bouncy Castle, starts the SDK and points it at the gateway, trusting the
 * gateway's own certificate as the chain. It then approves two QR codes with newly made key files
 * of two different users and checks that the gateway records each signer. Last, it checks that
 * codes which are not sign-on codes, or that belong to another server, fail with NsagException.
 */
package app.sdk

import com.zentafen.nsagsdk.ServiceConfig
import com.zentafen.nsagsdk.exception.NsagException
import kl.ssl.gmvpn.crypto.impl.jcajce.JcaTlsCryptoProvider
import okhttp3.internal.platform.Platform
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.jce.provider.BouncyCastleProvider
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.ConscryptMode
import ssl.jsse.provider.KlGMJsseProvider
import stubs.nsag.NsagGateway
import torrirex.NsagSdk
import torrirex.P12LoginParams
import torrirex.SdkErrorCodes
import java.io.File
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.Security
import java.util.Date

/**
 * Sign SSO: the app scans a web page's QR code, the gateway (a stand-in on 127.0.0.1) names the app and a
 * random, and the user's key (a PKCS#12 file made here) signs the random to allow the login.
 */
@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class SignSsoModuleImplTest {
    private lateinit var platform: Platform

    @Before
    fun jvmTls() {
        // OkHttp's platform is saved and then reset so it is picked again for this JVM without
        // Conscrypt. It is restored after the test so later tests keep theirs.
        platform = Platform.get()
        Platform.resetForTests()
    }

    @After
    fun restoreTls() = Platform.resetForTests(platform)

    /**
     * Makes an RSA 2048 self-signed certificate with the given subject, valid for 86,400,000 ms
     * (one day). It stores the key and certificate under alias me in a PKCS#12 temp file, with pin
     * protecting both the entry and the store, and returns the file's path.
     */
    private fun p12(pin: String, user: String = "CN=zhang"): String {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val cert = JcaX509CertificateConverter().getCertificate(
            JcaX509v3CertificateBuilder(
                X500Name(user), BigInteger.TEN, Date(), Date(System.currentTimeMillis() + 86_400_000L),
                X500Name(user), keys.public
            ).build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        )
        return File.createTempFile("user", ".p12").also { f ->
            KeyStore.getInstance("PKCS12").apply {
                load(null, null)
                setKeyEntry("me", keys.private, pin.toCharArray(), arrayOf(cert))
            }.store(f.outputStream(), pin.toCharArray())
        }.path
    }

    @Test
    fun theUsersKeySignsTheScannedCodesRandom() {
        if (Security.getProvider("KLGMJSSE") == null) Security.addProvider(KlGMJsseProvider(JcaTlsCryptoProvider()))
        // A provider named BC that is not Bouncy Castle's class is removed first, because
        // addProvider does nothing when a provider of that name is already installed.
        if (Security.getProvider("BC") !is BouncyCastleProvider) {
            Security.removeProvider("BC")
            Security.addProvider(BouncyCastleProvider())
        }
        NsagGateway().use { gateway ->
            val app = RuntimeEnvironment.getApplication()
            // Robolectric leaves the native library folder unset, so it is set to the files folder
            // before init.
            app.applicationInfo.nativeLibraryDir = app.filesDir.path
            val sdk: NsagSdk = NsagSdkV2Impl()
            sdk.init(app)
            val (host, port) = gateway.host().split(":")
            sdk.setHost(host, port.toInt(), ServiceConfig(ServiceConfig.HostConfig(
                ServiceConfig.VerifyType.CUSTOM_CHAIN, ServiceConfig.SSLType.TLS, listOf(gateway.certificate()), null, true
            )))

            val qr = gateway.qrCode()
            val login = sdk.signSsoModule.loginInfo(qr)
            assertEquals("OA", login.appName)
            // allowLogin signs the random that loginInfo returned, using the key in the p12 file
            // opened with userPin. The gateway then reports the signing certificate's subject.
            login.allowLogin(P12LoginParams(p12("1234"), userPin = "1234"))
            assertEquals("CN=zhang", gateway.qrSigner(qr))
            // Another user's key file approves the next code: the signature is that user's.
            val next = gateway.qrCode()
            sdk.signSsoModule.loginInfo(next).allowLogin(P12LoginParams(p12("1234", "CN=li"), userPin = "1234"))
            assertEquals("CN=li", gateway.qrSigner(next))

            // A code that is no sign-on code is refused before any request.
            val refused = runCatching { sdk.signSsoModule.loginInfo("https://example.invalid/login") }.exceptionOrNull()
            assertTrue(refused is NsagException)
            // So is a sign-on code of a server other than the configured one.
            val elsewhere = "https://example.invalid/nsag/v1/sso/svs/qr/scan/1"
            val other = runCatching { sdk.signSsoModule.loginInfo(elsewhere) }.exceptionOrNull() as NsagException
            // Code and ext are compared as a pair, so one assertion checks both the QR error code
            // and that the rejected text comes back in ext.
            assertEquals(SdkErrorCodes.SSO_QR_ERROR.code to elsewhere, other.code to other.ext)
        }
    }
}
