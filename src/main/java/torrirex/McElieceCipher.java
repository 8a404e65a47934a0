package torrirex;

import org.bouncycastle.pqc.jcajce.provider.mceliece.BCMcElieceCCA2PrivateKey;
import org.bouncycastle.pqc.jcajce.provider.mceliece.BCMcElieceCCA2PublicKey;
import org.bouncycastle.pqc.legacy.crypto.mceliece.McElieceCCA2PrivateKeyParameters;
import org.bouncycastle.pqc.legacy.crypto.mceliece.McElieceCCA2PublicKeyParameters;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Vector;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField;
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode;
import org.bouncycastle.pqc.legacy.math.linearalgebra.Permutation;
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM;

/**
 * Each primitive has two overloads with identical bodies: one for McEliece*KeyParams and one for
 * BouncyCastle CCA2 keys. A change to one must be made to its twin. Encryption computes mG + e
 * with no check on e, so the caller picks the error vector.
 */
public final class McElieceCipher
{
    private McElieceCipher()
    {

    }

    /**
     * The McEliece OW-CPA decryption primitive.
     *
     * @param privateKey the private key
     * @param vector     the cipher text to decrypt
     * @return the plain text
     */
    public static GF2Vector[] decryptionPrimitive(McElieceCCA2PrivateKeyParameters privateKey, GF2Vector vector)
    {
        // get necessary parameters
        int k = privateKey.getK();
        // h, gf, gp and qInv must all describe the same Goppa code as the key's public matrix,
        // because syndrome decoding depends on them agreeing.
        Permutation p = privateKey.getP();
        GF2mField gf = privateKey.getField();
        PolynomialGF2mSmallM gp = privateKey.getGoppaPoly();
        GF2Matrix h = privateKey.getH();
        PolynomialGF2mSmallM[] qInv = privateKey.getQInv();

        // multiply vector with the permutation matrix P^{-1}
        GF2Vector cPrime = (GF2Vector)vector.multiply(p.computeInverse());

        // compute syndrome of cPrime
        GF2Vector syndromeVector = (GF2Vector)h.rightMultiply(cPrime);

        // compute errors
        GF2Vector errors = GoppaCode.syndromeDecode(syndromeVector, gf, gp, qInv);

        // compute plaintext
        // m' = c' - e'
        GF2Vector mPrime = (GF2Vector)cPrime.add(errors);

        // multiply with P
        GF2Vector cPrimePrime = (GF2Vector)mPrime.multiply(p);
        // Over GF(2) add also subtracts, which is how the errors are removed above. The error
        // vector is permuted with P too, so element [1] is in the ciphertext's coordinate order,
        // matching element [0].
        GF2Vector ePrimePrime = (GF2Vector)errors.multiply(p);

        // extract the last k bits as the plaintext
        return new GF2Vector[]{cPrimePrime.extractRightVector(k), ePrimePrime};
    }

    /**
     * The McEliece OW-CPA encryption primitive.
     *
     * @param publicKey the public key
     * @param m         the plaintext to encrypt
     * @param e         the error vector to add
     * @return the ciphertext
     */
    public static GF2Vector encryptionPrimitive(McElieceCCA2PublicKeyParameters publicKey, GF2Vector m, GF2Vector e)
    {
        // compute mG
        GF2Vector mG = (GF2Vector) publicKey.getG().leftMultiplyLeftCompactForm(m);
        // add errors
        return (GF2Vector)mG.add(e);
    }

    /**
     * The McEliece OW-CPA decryption primitive for Bouncycastle keys.
     *
     * @param privateKey the private key
     * @param vector     the cipher text to decrypt
     * @return the plain text
     */
    public static GF2Vector[] decryptionPrimitive(BCMcElieceCCA2PrivateKey privateKey, GF2Vector vector)
    {
        // get necessary parameters
        int k = privateKey.getK();
        // Same steps as the overload above, reading the parts from a BouncyCastle key.
        Permutation p = privateKey.getP();
        GF2mField gf = privateKey.getField();
        PolynomialGF2mSmallM gp = privateKey.getGoppaPoly();
        GF2Matrix h = privateKey.getH();
        PolynomialGF2mSmallM[] qInv = privateKey.getQInv();

        // multiply vector with the permutation matrix P^{-1}
        GF2Vector cPrime = (GF2Vector)vector.multiply(p.computeInverse());

        // compute syndrome of cPrime
        GF2Vector syndromeVector = (GF2Vector)h.rightMultiply(cPrime);


        // compute errors
        GF2Vector errors = GoppaCode.syndromeDecode(syndromeVector, gf, gp, qInv);

        // compute plaintext
        // m' = c' - e'

        GF2Vector mPrime = (GF2Vector)cPrime.add(errors);

        // multiply with P
        GF2Vector cPrimePrime = (GF2Vector)mPrime.multiply(p);
        // As above, element [1] is the error vector in ciphertext order.
        GF2Vector ePrimePrime = (GF2Vector)errors.multiply(p);

        // extract the last k bits as the plaintext
        return new GF2Vector[]{cPrimePrime.extractRightVector(k), ePrimePrime};
    }

    /**
     * The McEliece OW-CPA encryption primitive for BC keys.
     *
     * @param publicKey the public key
     * @param m         the plaintext to encrypt
     * @param e         the error vector to add
     * @return the ciphertext
     */
    public static GF2Vector encryptionPrimitive(BCMcElieceCCA2PublicKey publicKey, GF2Vector m, GF2Vector e)
    {
        // compute mG
        GF2Vector mG = (GF2Vector) publicKey.getG().leftMultiplyLeftCompactForm(m);
        // add errors
        return (GF2Vector)mG.add(e);
    }
}
