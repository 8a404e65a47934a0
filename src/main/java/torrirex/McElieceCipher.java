package torrirex;

import org.bouncycastle.pqc.jcajce.provider.mceliece.BCMcElieceCCA2PrivateKey;
import org.bouncycastle.pqc.jcajce.provider.mceliece.BCMcElieceCCA2PublicKey;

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
    public static BinaryVector[] decryptionPrimitive(McEliecePrivateKeyParams privateKey, BinaryVector vector)
    {
        // get necessary parameters
        int k = privateKey.getK();
        // h, gf, gp and qInv must all describe the same Goppa code as the key's public matrix,
        // because syndrome decoding depends on them agreeing.
        GoppaPermutation p = privateKey.getP();
        GaloisField gf = privateKey.getField();
        GoppaPolynomial gp = privateKey.getGoppaPoly();
        ParityCheckMatrix h = privateKey.getH();
        GoppaPolynomial[] qInv = privateKey.getQInv();

        // multiply vector with the permutation matrix P^{-1}
        BinaryVector cPrime = (BinaryVector)vector.multiply(p.computeInverse());

        // compute syndrome of cPrime
        BinaryVector syndromeVector = (BinaryVector)h.rightMultiply(cPrime);

        // compute errors
        BinaryVector errors = SyndromeDecoder.syndromeDecode(syndromeVector, gf, gp, qInv);

        // compute plaintext
        // m' = c' - e'
        BinaryVector mPrime = (BinaryVector)cPrime.add(errors);

        // multiply with P
        BinaryVector cPrimePrime = (BinaryVector)mPrime.multiply(p);
        // Over GF(2) add also subtracts, which is how the errors are removed above. The error
        // vector is permuted with P too, so element [1] is in the ciphertext's coordinate order,
        // matching element [0].
        BinaryVector ePrimePrime = (BinaryVector)errors.multiply(p);

        // extract the last k bits as the plaintext
        return new BinaryVector[]{cPrimePrime.extractRightVector(k), ePrimePrime};
    }

    /**
     * The McEliece OW-CPA encryption primitive.
     *
     * @param publicKey the public key
     * @param m         the plaintext to encrypt
     * @param e         the error vector to add
     * @return the ciphertext
     */
    public static BinaryVector encryptionPrimitive(McEliecePublicKeyParams publicKey, BinaryVector m, BinaryVector e)
    {
        // compute mG
        BinaryVector mG = publicKey.getG().leftMultiplyLeftCompactForm(m);
        // add errors
        return (BinaryVector)mG.add(e);
    }

    /**
     * The McEliece OW-CPA decryption primitive for Bouncycastle keys.
     *
     * @param privateKey the private key
     * @param vector     the cipher text to decrypt
     * @return the plain text
     */
    public static BinaryVector[] decryptionPrimitive(BCMcElieceCCA2PrivateKey privateKey, BinaryVector vector)
    {
        // get necessary parameters
        int k = privateKey.getK();
        // Same steps as the overload above, reading the parts from a BouncyCastle key.
        GoppaPermutation p = privateKey.getP();
        GaloisField gf = privateKey.getField();
        GoppaPolynomial gp = privateKey.getGoppaPoly();
        ParityCheckMatrix h = privateKey.getH();
        GoppaPolynomial[] qInv = privateKey.getQInv();

        // multiply vector with the permutation matrix P^{-1}
        BinaryVector cPrime = (BinaryVector)vector.multiply(p.computeInverse());

        // compute syndrome of cPrime
        BinaryVector syndromeVector = (BinaryVector)h.rightMultiply(cPrime);


        // compute errors
        BinaryVector errors = SyndromeDecoder.syndromeDecode(syndromeVector, gf, gp, qInv);

        // compute plaintext
        // m' = c' - e'

        BinaryVector mPrime = (BinaryVector)cPrime.add(errors);

        // multiply with P
        BinaryVector cPrimePrime = (BinaryVector)mPrime.multiply(p);
        // As above, element [1] is the error vector in ciphertext order.
        BinaryVector ePrimePrime = (BinaryVector)errors.multiply(p);

        // extract the last k bits as the plaintext
        return new BinaryVector[]{cPrimePrime.extractRightVector(k), ePrimePrime};
    }

    /**
     * The McEliece OW-CPA encryption primitive for BC keys.
     *
     * @param publicKey the public key
     * @param m         the plaintext to encrypt
     * @param e         the error vector to add
     * @return the ciphertext
     */
    public static BinaryVector encryptionPrimitive(BCMcElieceCCA2PublicKey publicKey, BinaryVector m, BinaryVector e)
    {
        // compute mG
        BinaryVector mG = publicKey.getG().leftMultiplyLeftCompactForm(m);
        // add errors
        return (BinaryVector)mG.add(e);
    }
}
