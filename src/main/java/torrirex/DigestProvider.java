package torrirex;

import org.bouncycastle.crypto.Digest;

/**
 * A BaseProvider that also hands out a Digest implementation.
 */
public interface DigestProvider
        extends BaseProvider
{
    /**
     * Return the provider's implementation of the Digest interface.
     *
     * @return an implementation of a Digest.
     */
    Digest getDigest();
}
