/*
 * Short codes for compression methods: 0 under the name _null, and 1 for DEFLATE.
 */
package torrirex;

public class CompressionMethod {

    public static final short _null = 0;
    public static final short DEFLATE = 1;
}
