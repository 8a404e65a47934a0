/*
 * Loads a PKCS12 key store from a file, picks one key alias and keeps its certificate and chain,
 * then signs data with that entry's private key. setKeyParams must run first, because it fills the
 * lateinit key store and params that every other method reads. Each signing call first reloads the
 * private key with the user PIN through logout. It then produces either CMS signed data that
 * embeds the content and the chain, or a raw signature over a hash. The deprecated methods can
 * change the entry's password or delete the store file.
 */
package torrirex

import com.zentafen.nsagsdk.exception.throwError
import xyz.liut.logcat.LogLevel
import okhttp3.internal.closeQuietly
import org.bouncycastle.util.Store
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cert.jcajce.JcaCertStore
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import org.bouncycastle.cms.CMSProcessableByteArray
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.Signature
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.cert.X509Certificate

class P12KeyService: KeyAgent<P12LoginParams> {
    private lateinit var keystore: KeyStore
    /**
     * Built from the chosen alias's certificate chain and added to each CMS signature.
     */
    private var certChain: Store<*>? = null
    /**
     * Cached signer, cleared on each setKeyParams so that a new key store gets a new generator.
     */
    private var cmsGenerator: CMSSignedDataGenerator? = null
    private var privateKey: PrivateKey? = null
    private var certificate: X509Certificate? = null
    private lateinit var keyParams: P12LoginParams
    private var storePassword: String? = null
    private var mySelectAlias: String? = null

    override fun setKeyParams(keyParams: P12LoginParams) {
        val errorCode = SdkErrorCodes.AUTH_P12_CERT_STORE_PSW
        // The store password falls back to userPin. With both null, the AUTH_P12_CERT_STORE_PSW
        // error is raised.
        storePassword = keyParams.storePassword ?: keyParams.userPin ?: throwError(errorCode)
        this.keyParams = keyParams
        cmsGenerator = null
        // A missing store file is reported with the alias error code, before any load is tried.
        if (!File(keyParams.storeFile).exists()) throwError(SdkErrorCodes.AUTH_P12_ALIAS)

        // A wrong password or a corrupt file fails inside load and is reported as AUTH_P12_INIT,
        // keeping its message and cause.
        keystore = runCatching {
            val store = KeyStore.getInstance("PKCS12")
            store.load(FileInputStream(keyParams.storeFile), storePassword!!.toCharArray())
            store
        }.onFailure {
            throwError(SdkErrorCodes.AUTH_P12_INIT, it.message, it)
        }.getOrThrow()

        // The given alias is kept only if the store contains it. If it is null or absent, the
        // first alias of the store is used instead. For example, keyAlias "x" in a store holding
        // only "y" selects "y".
        mySelectAlias = keyParams.keyAlias?.takeIf {
            keystore.containsAlias(it).also { found ->
                if (found) logger.println(LogLevel.INFO, "P12KeyService", "别名查找成功", null)
            }
        } ?: run {
            keystore.aliases().nextElement().also {
                logger.println(LogLevel.INFO, "P12KeyService", "未指定别名，使用第一个 $it", null)
            } ?: throwError(SdkErrorCodes.AUTH_P12_ALIAS)
        }

        logger.println(LogLevel.DEBUG, "P12KeyService", "storeFile = ${keyParams.storeFile}", null)
        logger.println(LogLevel.DEBUG, "P12KeyService", "keyAlias = $mySelectAlias", null)

        // Any failure here is reported as AUTH_P12_EXPORT_CERT. That includes a missing chain or a
        // certificate that is not X.509.
        certChain = runCatching {
            val chain = keystore.getCertificateChain(mySelectAlias).toList()
            val chainStore = JcaCertStore(chain)
            certificate = keystore.getCertificate(mySelectAlias) as X509Certificate
            logger.println(LogLevel.DEBUG, "P12KeyService", "cert = ${certificate!!.subjectDN}", null)
            chain.forEachIndexed { index, it ->
                logger.println(LogLevel.DEBUG, "P12KeyService",
                    "certChain${index} = ${(it as X509Certificate).subjectDN}", null)
            }
            chainStore
        }.onFailure {
            throwError(SdkErrorCodes.AUTH_P12_EXPORT_CERT, it.message, it)
        }.getOrThrow()
    }

    /**
     * certType is ignored. The certificate saved by setKeyParams is always returned.
     */
    override fun exportCert2(certType: Int): X509Certificate {
        logger.println(LogLevel.DEBUG, "P12KeyService", "exportCert ${certificate!!.subjectDN}", null)
        return certificate!!
    }

    // Loads the private key with the user PIN
    @Deprecated("这是之前给 NorthGate 用的，sdk 用不到此接口")
    override fun logout() {
        // The key is recovered with userPin, not the store password. Any failure, including the
        // cast, becomes AUTH_P12_CERT_PIN without the original cause.
        if (keyParams.userPin == null)
            throwError(SdkErrorCodes.AUTH_CERT_NO_PIN)
        runCatching {
            privateKey = keystore.getKey(mySelectAlias, keyParams.userPin!!.toCharArray()) as PrivateKey
        }.onFailure {
            throwError(SdkErrorCodes.AUTH_P12_CERT_PIN)
        }
    }

    @Deprecated("这是之前给 NorthGate 用的，sdk 用不到此接口")
    @Throws(
        IOException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        UnrecoverableKeyException::class,
        CertificateException::class
    )
    /**
     * Re-protects the chosen key entry and the whole store with newPin and writes them back to
     * storeFile. It then reloads the store and saves newPin as both store password and userPin, so
     * later logout calls use it.
     */
    override fun loadCert(newPin: String) {
        val key = keystore.getKey(mySelectAlias, keyParams.userPin!!.toCharArray())
        val ch = keystore.getCertificate(mySelectAlias)
        // The rewritten entry holds only the leaf certificate as its chain.
        keystore.setKeyEntry(mySelectAlias, key, newPin.toCharArray(), arrayOf(ch))
        val stream = FileOutputStream(keyParams.storeFile)
        keystore.store(stream, newPin.toCharArray())
        stream.closeQuietly()
        KeyStore.getInstance("PKCS12")
        keystore.load(FileInputStream(keyParams.storeFile), newPin.toCharArray())
        storePassword = newPin
        keyParams.userPin = newPin
    }

    @Deprecated("这是之前给 NorthGate 用的，sdk 用不到此接口")
    override fun getListener(): KeyAgent.Listener = CertCleaner()

    /**
     * onStart deletes the key store file, and onFinish always reports AUTH_P12_SET_DELAY.
     */
    private inner class CertCleaner: KeyAgent.Listener {
        override fun onStart() {
            File(keyParams.storeFile).delete()
            logger.println(LogLevel.INFO, "P12KeyService", "证书文件已删除 ${keyParams.storeFile}", null)
        }

        override fun onFinish() {
            throwError(SdkErrorCodes.AUTH_P12_SET_DELAY)
        }
    }

    /**
     * Only logs. The loaded store, key and certificates stay in place.
     */
    override fun reset() {
        logger.println(LogLevel.INFO, "P12KeyService", "P12KeyService released", null)
    }

    override fun signData2(data: ByteArray): ByteArray {
        // Reloads the private key on every call, so a PIN change applies to the next signature.
        logout()
        // The generator is built on the first call after setKeyParams, from the key then loaded,
        // and is reused until the next setKeyParams.
        if (cmsGenerator == null) {
            runCatching {
                val sigAlg = CertificateTools.signatureAlgorithm(certificate!!)
                val signer = JcaContentSignerBuilder(sigAlg).setProvider("BC").build(privateKey)
                cmsGenerator = CMSSignedDataGenerator()
                cmsGenerator!!.addSignerInfoGenerator(
                    JcaSignerInfoGeneratorBuilder(
                        JcaDigestCalculatorProviderBuilder()
                            .setProvider("BC")
                            .build()).build(signer, certificate))
                cmsGenerator!!.addCertificates(certChain)
            }.onFailure {
                throwError(SdkErrorCodes.AUTH_P12_SIGN_INIT, it.message, it)
            }
        }

        return runCatching {
            val content = CMSProcessableByteArray(data)
            // Passing true embeds the data in the output, which holds the content, the signer info
            // and the certificate chain.
            cmsGenerator!!.generate(content, true).encoded
        }.onFailure {
            throwError(SdkErrorCodes.AUTH_P12_SIGN_ERROR, null, it)
        }.getOrThrow()
    }

    override fun signHash(hash: ByteArray): ByteArray {
        logout()

        // NoneWithRSA applies no digest, so the bytes in hash are signed exactly as given with the
        // private key loaded just above.
        val signature: Signature = Signature.getInstance("NoneWithRSA", "BC").apply {
            initSign(privateKey)
            update(hash)
        }
        return signature.sign()
    }
}
