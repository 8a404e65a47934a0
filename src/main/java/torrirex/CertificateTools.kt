/*
 * Parses PEM-encoded X.509 certificates and chooses signature algorithm names from the
 * certificate's public-key algorithm. Text and file-path inputs are wrapped as streams and passed
 * to parseCertificate. parseCertificate reads a PEM object and hands its raw bytes to
 * decodeCertificate. isSM2 picks between the SM2 and RSA names for both the hashing and no-hash
 * algorithm variants.
 */
package torrirex

import org.bouncycastle.util.io.pem.PemReader
import xyz.liut.logcat.LogLevel
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object CertificateTools {
    private const val SHA1_RSA_ALGORITHM = "SHA1withRSA"
    private const val SM3_SM2_ALGORITHM = "SM3withSM2"
    private const val NONE_RSA_ALGORITHM = "NoneWithRSA"
    private const val NONE_SM2_ALGORITHM = "NoneWithSM2"

    fun parseCertificate(pemCertStream: InputStream): X509Certificate {
        // Both `use` blocks close the caller's stream and the reader on return or failure, so the
        // stream cannot be read again afterwards.
        return pemCertStream.use { fis ->
            PemReader(fis.reader()).use {
                // Only the first PEM block is decoded; any later blocks in the stream are ignored.
                decodeCertificate(it.readPemObject().content)
            }
        }
    }


    fun signatureAlgorithm(certificate: Certificate): String {
        // For example, a certificate with an "EC" key gives "SM3withSM2", while one with an "RSA"
        // key gives "SHA1withRSA".
        return if (isSM2(certificate)) SM3_SM2_ALGORITHM else SHA1_RSA_ALGORITHM
    }

    fun noneSignatureAlgorithm(certificate: Certificate): String {
        return if (isSM2(certificate)) NONE_SM2_ALGORITHM else NONE_RSA_ALGORITHM
    }

    fun parseCertificateText(pemCertText: String): X509Certificate {
        // The text is encoded with Kotlin's default UTF-8 charset before parsing.
        return parseCertificate(ByteArrayInputStream(pemCertText.toByteArray()))
    }

    fun loadCertificateFile(pemCertFile: String): X509Certificate {
        return parseCertificate(FileInputStream(pemCertFile))
    }

    fun decodeCertificate(bytes: ByteArray): X509Certificate {
        val instance = CertificateFactory.getInstance("X.509")
        val certificate =
            instance.generateCertificate(
                ByteArrayInputStream(
                    bytes
                )
            )
        return certificate as X509Certificate
    }

    fun isSM2(certificate: Certificate): Boolean {
        // The comparison ignores case. Any algorithm other than RSA counts as SM2, including a
        // null algorithm, because null.equals("rsa", true) is false.
        val algorithm = certificate.publicKey?.algorithm
        SdkLogger.getLogger().println(LogLevel.INFO, "CertTools", "publicKey.algorithm $algorithm", null)
        // ECC 为sm2证书, RSA为国际算法证书
        return algorithm.equals("EC", true) || !algorithm.equals("rsa", true)
    }
}
