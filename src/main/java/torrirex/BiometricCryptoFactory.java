/*
 * Wraps a given Cipher in a BiometricPrompt.CryptoObject for a biometric prompt.
 */
package torrirex;

import android.hardware.biometrics.BiometricPrompt;

import javax.crypto.Cipher;

public final class BiometricCryptoFactory {
    public static BiometricPrompt.CryptoObject createCryptoObject(Cipher cipher) {
        return new BiometricPrompt.CryptoObject(cipher);
    }
}
