/*
 * Wraps certificate confirmation content and exposes each of its certificate status entries as a
 * StatusMessage. Every message gets the same digest algorithm finder, which is either the one
 * passed in or a default finder. toASN1Structure returns the wrapped content object itself.
 */
package torrirex;

import org.bouncycastle.asn1.cmp.CertConfirmContent;
import org.bouncycastle.asn1.cmp.CertStatus;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestAlgorithmIdentifierFinder;

public class CertStatusResponse
{
    private CertConfirmContent content;
    private DigestAlgorithmIdentifierFinder digestAlgFinder;

    public CertStatusResponse(final CertConfirmContent content)
    {
        // Uses a DefaultDigestAlgorithmIdentifierFinder when the caller supplies none.
        this(content, new DefaultDigestAlgorithmIdentifierFinder());
    }

    public CertStatusResponse(final CertConfirmContent content, final DigestAlgorithmIdentifierFinder digestAlgFinder)
    {
        this.digestAlgFinder = digestAlgFinder;
        this.content = content;
    }

    /**
     * Builds a new array on each call, with one message per entry in the content's order. Empty
     * content gives an empty array.
     */
    public StatusMessage[] getStatusMessages()
    {
        CertStatus[] entries = content.toCertStatusArray();
        StatusMessage[] messages = new StatusMessage[entries.length];

        for (int i = 0; i != messages.length; i++)
        {
            messages[i] = new StatusMessage(digestAlgFinder, entries[i]);
        }
        return messages;
    }

    public CertConfirmContent toASN1Structure()
    {
        return content;
    }
}
