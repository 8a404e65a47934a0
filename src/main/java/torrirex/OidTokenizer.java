/*
 * Splits a dot-separated string into segments from left to right. The index marks the next
 * segment's start and becomes -1 after the last one, so "1.2.840" yields "1", "2", "840", then
 * null.
 */
package torrirex;

public class OidTokenizer
{
    private String      oid;
    private int         index;

    public OidTokenizer(
            String oid)
    {
        this.oid = oid;
        this.index = 0;
    }

    public boolean hasMoreTokens()
    {
        return (index != -1);
    }

    public String nextToken()
    {
        if (index == -1)
        {
            return null;
        }

        String res;
        int end = oid.indexOf('.', index);

        if (end == -1)
        {
            res = oid.substring(index);
            index = -1;
            return res;
        }

        res = oid.substring(index, end);
        index = end + 1;
        return res;
    }
}
