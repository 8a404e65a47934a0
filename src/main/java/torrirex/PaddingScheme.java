/*
 * Contract for adding padding to a byte array and for removing it again.
 */
package torrirex;

public interface PaddingScheme {
    byte[] getPaddedData(byte[] data);

    byte[] getUnpaddedData(byte[] data);
}
