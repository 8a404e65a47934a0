/*
 * PSK identity and key for a Bouncy Castle TLS client, kept as byte arrays; a String identity is
 * stored as its UTF-8 bytes.
 */
package torrirex;

import org.bouncycastle.tls.TlsPSKIdentity;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.Strings;

public class PskCredentials
    implements TlsPSKIdentity
{
    protected byte[] identity;
    protected byte[] psk;

    public PskCredentials(String identity, byte[] psk)
    {
        this.identity = Strings.toUTF8ByteArray(identity);

        this.psk = Arrays.clone(psk);
    }

    public PskCredentials(byte[] identity, byte[] psk)
    {
        this.identity = Arrays.clone(identity);

        this.psk = Arrays.clone(psk);
    }

    /**
     * Returns the stored array, not a copy, so changes made by the caller alter these credentials.
     */
    @Override
    public byte[] getPSK()
    {
        return psk;
    }

    @Override
    public byte[] getPSKIdentity()
    {
        return identity;
    }

    @Override
    public void skipIdentityHint()
    {
    }

    /**
     * Identity hints from the server are ignored, so the same identity is always sent.
     */
    @Override
    public void notifyIdentityHint(byte[] psk_identity_hint)
    {
    }
}
