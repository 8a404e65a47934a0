package torrirex;

public class CertStatusResponse
{
    private CertStatusStructure content;
    private DigestAlgFinder digestAlgFinder;

    public CertStatusResponse(final CertStatusStructure content)
    {
        // Uses a DefaultDigestAlgFinder when the caller supplies none.
        this(content, new DefaultDigestAlgFinder());
    }

    public CertStatusResponse(final CertStatusStructure content, final DigestAlgFinder digestAlgFinder)
    {
        this.digestAlgFinder = digestAlgFinder;
        this.content = content;
    }

    /**
     * Builds a new array on every call, and every entry shares this response's finder; an empty
     * structure gives an empty array.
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

    public CertStatusStructure toASN1Structure()
    {
        return content;
    }
}
