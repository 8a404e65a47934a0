package torrirex;

import android.os.Build;

/**
 * Checks before a biometric prompt's crypto object is made (KeyStoreCryptoManager): the prompt
 * exists from Android 9 on.
 */
public final class BiometricHelper {
    private BiometricHelper() {
    }

    public static void prepare() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            throw new IllegalStateException("BiometricPrompt needs Android 9 or later");
        }
    }
}
