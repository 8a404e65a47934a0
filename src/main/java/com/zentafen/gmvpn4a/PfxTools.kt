/*
 * Loads a PKCS#12 archive into a KeyStore, picks one alias and keeps that entry's certificate,
 * chain and private key for signing. init must run before any other method; until then the
 * nullable fields are read with !! and throw. p1Sign signs caller-supplied bytes with raw RSA,
 * p7Sign wraps data in a CMS SignedData carrying the chain, and setNewPin re-encodes the store
 * under a new password. Both signing paths request the "BC" provider by name.
 */
package com.zentafen.gmvpn4a

import com.zentafen.gmvpn4a.internal.closeQuietly
import com.zentafen.gmvpn4a.internal.logDebug
import com.zentafen.gmvpn4a.internal.logInfo
import com.zentafen.gmvpn4a.internal.signAlgo

import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.bouncycastle.util.Store
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder
import torrirex.ProviderInstaller
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder
import org.bouncycastle.cms.CMSProcessableByteArray
import org.bouncycastle.cms.CMSSignedDataGenerator
import org.bouncycastle.cert.jcajce.JcaCertStore

import java.io.ByteArrayOutputStream
import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.X509Certificate

class PfxTools {
    private var privateKey: PrivateKey? = null
    private var certStore: Store<*>? = null
    private var x509Cert: X509Certificate? = null
    private var myStorePassword: CharArray? = null
    private lateinit var keystore: KeyStore

    companion object {
        init {
            ProviderInstaller.install()
        }
    }

    /**证书*/
    fun exportCert(): X509Certificate {
        logDebug("PfxTools") { "exportCert ${x509Cert!!.subjectDN}" }
        return x509Cert!!
    }

    fun exportPrivateKey(): PrivateKey {
        return privateKey!!
    }

    @JvmOverloads
    fun init(pfxByteArray: ByteArray, storePasswd: CharArray, mySelectAlias: String? = null, cs: CharArray? = null) {
        myStorePassword = storePasswd
        // Clearing the cached generator makes the next p7Sign rebuild it with the key and
        // certificate loaded here instead of those from an earlier init.
        generator = null
        keystore = try {
            KeyStore.getInstance("PKCS12").apply {
                load(pfxByteArray.inputStream(), myStorePassword)
            }
        } catch (e: Throwable) {
            throw RuntimeException("无法解析 pfx", e)
        }
        // An alias that is null or not in the store silently falls back to the first alias in the
        // store's enumeration order.
        val keyAlias = if (mySelectAlias != null && keystore.containsAlias(mySelectAlias)) {
            logInfo("PfxTools") { "别名查找成功" }
            mySelectAlias
        } else {
            keystore.aliases().nextElement().apply {
                logInfo("PfxTools") { "未指定别名，使用第一个 $this" }
            } ?: throw NullPointerException("当前pfx无证书")
        }
        this.mySelectAlias = keyAlias
        logDebug("PfxTools") { "keyAlias = ${this.mySelectAlias}" }
        val certChainList = keystore.getCertificateChain(keyAlias).toList()
        val certChain = certChainList.let { JcaCertStore(it) }
        x509Cert = keystore.getCertificate(keyAlias) as X509Certificate
        logDebug("PfxTools") { "cert = ${x509Cert!!.subjectDN}" }
        certChainList.forEachIndexed { idx, cer -> logDebug("PfxTools") { "certChain$idx = ${(cer as X509Certificate).subjectDN}" } }
        certStore = certChain
        try {
            // When cs is null the key is read with the store password, so a PKCS#12 whose key and
            // store share a password needs only storePasswd.
            privateKey = keystore.getKey(keyAlias, cs ?: storePasswd) as PrivateKey
        } catch (e: Throwable) {
            throw RuntimeException("读取私钥出错", e)
        }
    }


    fun p1Sign(hash: ByteArray): ByteArray {
        // NoneWithRSA applies no digest, so the bytes passed in are signed as they are and the
        // caller must already have hashed and encoded them.
        val sig = Signature.getInstance("NoneWithRSA", "BC")
        sig.initSign(this.privateKey)
        sig.update(hash)
        return sig.sign()
    }


    fun p7Sign(data: ByteArray, algorithm: String? = null): ByteArray {
        // The generator is built on the first call after init, from the key then loaded, and reused
        // until the next init, so the algorithm argument applies only to that first call.
        if (null == generator) {
            val sha1Signer =
                JcaContentSignerBuilder(algorithm ?: x509Cert!!.signAlgo()).setProvider("BC")
                    .build(privateKey)
            this.generator = CMSSignedDataGenerator()
            var d =
                JcaSignerInfoGeneratorBuilder(JcaDigestCalculatorProviderBuilder().setProvider("BC").build()).build(
                    sha1Signer,
                    x509Cert
                )

            generator!!.addSignerInfoGenerator(d)
            generator!!.addCertificates(certStore)
        }

        try {
            // Passing true encapsulates the data in the output, giving an attached signature that
            // carries the content, the signer info and every certificate from the chain.
            val cmsSignedData =
                generator!!
                    .generate(
                        CMSProcessableByteArray(data),
                        true
                    )

            return cmsSignedData.encoded
        } catch (e: Throwable) {
            throw RuntimeException("签名失败", e);
        }
    }

    private var generator: CMSSignedDataGenerator? = null
    private var mySelectAlias: String? = null
    fun setNewPin(newPin: String): ByteArray {
        // The entry is rewritten with a chain holding only the alias's own certificate, and the
        // new PIN becomes both the key password and the store password.
        val key = this.privateKey as Key?
        val certStores = keystore.getCertificate(mySelectAlias)
        keystore.setKeyEntry(mySelectAlias, key, newPin.toCharArray(), arrayOf(certStores))
        val out = ByteArrayOutputStream()
        keystore.store(out, newPin.toCharArray())
        // Closing a ByteArrayOutputStream leaves its buffer intact, so toByteArray still returns
        // the stored PKCS#12 bytes.
        out.closeQuietly()
        return out.toByteArray()
    }
}
