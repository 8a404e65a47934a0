/*
 * Builds an ASN.1 SM2 ciphertext by hand, using the sm2p256v1 base point as a valid curve point
 * for C1, and checks the converter's raw byte output.
 */
package app.base

import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.DEROctetString
import org.bouncycastle.asn1.DERSequence
import org.bouncycastle.jce.ECNamedCurveTable
import org.junit.Assert.assertArrayEquals
import org.junit.Test

class Sm2EncryptorTest {

    /** An ASN.1 SM2 cipher (x, y, hash, cipher) comes out as C1 || C2 || C3, C1 the uncompressed point. */
    @Test
    fun convertsAsn1CipherToC1C2C3() {
        val g = ECNamedCurveTable.getParameterSpec("sm2p256v1").g.normalize()
        val hash = ByteArray(32) { 3 }
        val cipher = byteArrayOf(7, 8, 9)
        val asn1 = DERSequence(ASN1EncodableVector().apply {
            add(ASN1Integer(g.affineXCoord.toBigInteger()))
            add(ASN1Integer(g.affineYCoord.toBigInteger()))
            add(DEROctetString(hash))
            add(DEROctetString(cipher))
        }).encoded

        val out = Sm2Encryptor().convertAsn1Cipher(asn1)

        // The expected output is 0x04 with 32-byte X and Y (65 bytes), then the 3 cipher bytes,
        // then the 32 hash bytes, 100 bytes in all.
        assertArrayEquals(g.getEncoded(false) + cipher + hash, out)
    }
}
