/*
 * Declares the key operations behind two kinds of prompt. getCryptObjectM builds the crypto object
 * for the FingerprintManagerCompat prompt and getCryptObjectP the one for the platform
 * BiometricPrompt. getPublicKey exposes the pair's public half, and deleteKeyPair removes the
 * pair.
 */
package torrirex;

import android.hardware.biometrics.BiometricPrompt;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * The key behind fingerprint and biometric prompts (KeyStoreCryptoManager): a crypto object for
 * either prompt, its public key, and deleting the pair.
 */
public interface CryptoProvider {
    /**
     * A failure in the key store reaches the caller as KeyStoreException.
     */
    void deleteKeyPair() throws KeyStoreException;

    PublicKey getPublicKey();

    /**
     * The M and P suffixes tell the two prompt APIs apart. Both declare the same exceptions for
     * key store lookup, key parameters and cipher setup, so callers can handle either path alike.
     */
    FingerprintManagerCompat.CryptoObject getCryptObjectM()
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    BiometricPrompt.CryptoObject getCryptObjectP()
            throws InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
