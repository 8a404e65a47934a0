/*
 * Supplies Bouncy Castle entropy sources that draw random bytes from one SecureRandom made by the
 * provider. Every source from get shares that generator and reports the prediction-resistance flag
 * given to the constructor.
 */
package torrirex;

import org.bouncycastle.crypto.prng.EntropySourceProvider;
import org.bouncycastle.crypto.prng.EntropySource;
import java.security.SecureRandom;

public class SecureRandomEntropyProvider
    implements EntropySourceProvider
{
    private final SecureRandom _sr;
    private final boolean _predictionResistant;

    public SecureRandomEntropyProvider(
        boolean predictionResistant)
    {
        _sr = new SecureRandom();
        _predictionResistant = predictionResistant;
    }

    @Override
    public EntropySource get(final int bitsRequired)
    {
        return new EntropySource()
        {
            public boolean isPredictionResistant()
            {
                return _predictionResistant;
            }

            public byte[] getEntropy()
            {
                // Rounds the bit count up to whole bytes. For example, 12 bits gives (12 + 7) / 8
                // = 2 bytes, and 16 bits also gives 2 bytes.
                byte[] rv = new byte[(bitsRequired + 7) / 8];

                _sr.nextBytes(rv);

                return rv;
            }

            public int entropySize()
            {
                // Reports the bits asked for, not the byte length times eight; 12 bits stays 12
                // even though 16 bits are filled.
                return bitsRequired;
            }
        };
    }
}
