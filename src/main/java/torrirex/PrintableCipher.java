/*
 * Shifts characters within the 95 printable ASCII characters, space to tilde, by a repeating key.
 * encrypt adds key characters modulo 95 and decrypt subtracts them.
 */
package torrirex;

public class PrintableCipher {
    public static String decrypt(CharSequence enc, CharSequence key) {
        int lenEnc = enc.length();
        int lenKey = key.length();
        char[] dec = new char[lenEnc];
        for (int j = 0; j < lenEnc; j++) {
            for (int k = 0; k < lenKey; k++) {
                // Position i uses key character k, so the key repeats every lenKey characters. The
                // check below skips positions past the end.
                int i = (lenKey * j) + k;
                if (i < lenEnc) {
                    // For encrypted 'c' (99) and key 'B' (66), 99 - 66 = 33, and 33 + 32 = 65
                    // gives 'A'.
                    int temp = enc.charAt(i) - key.charAt(k);
                    if (temp >= 0) {
                        temp = temp % 95;
                        dec[i] = (char) (temp + 32);
                    } else {
                        // A negative difference wraps by adding 95: '}' (125) with key '~' (126)
                        // gives -1 + 95 = 94, and 94 + 32 = 126 gives '~'.
                        temp = temp + 95;
                        temp = temp % 95;
                        dec[i] = (char) (temp + 32);
                    }
                }
            }
        }
        return String.valueOf(dec);
    }

    public static String encrypt(CharSequence plain, CharSequence key) {
        int lenPlain = plain.length();
        int lenKey = key.length();
        char[] enc = new char[lenPlain];
        // lenPlain / lenKey + 1 rounds cover every position. An empty key makes this division
        // throw ArithmeticException.
        for (int j = 0; j < lenPlain / lenKey + 1; j++) {
            for (int k = 0; k < lenKey; k++) {
                int i = (lenKey * j) + k;
                if (i < lenPlain) {
                    // Both characters are offset from space (32 each, hence 64), added modulo 95,
                    // then shifted back. 'A' (65) with key 'B' (66) gives 67, and 67 + 32 = 99
                    // gives 'c'.
                    enc[i] = (char) (((plain.charAt(i) + key.charAt(k)) - 64) % 95 + 32);
                }
            }
        }
        return String.valueOf(enc);
    }
}
