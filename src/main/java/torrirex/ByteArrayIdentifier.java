/*
 * Wraps a byte array as an immutable value key: the array is copied on the way in and on the way
 * out, and equality, hashing and ordering all follow its contents.
 */
package torrirex;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.util.encoders.Hex;

public final class ByteArrayIdentifier implements java.lang.Comparable {
	private final byte[] id;

	public ByteArrayIdentifier(byte[] id) {
		this.id = Arrays.clone(id);
	}

	@Override
	public int compareTo(Object obj) {
		// Bytes compare as unsigned, so 0x80 sorts after 0x7F; an argument of any other type
		// throws ClassCastException.
		return Arrays.compareUnsigned(id, ((ByteArrayIdentifier) obj).id);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof ByteArrayIdentifier)) {
			return false;
		}
		ByteArrayIdentifier bridgeMasterId = (ByteArrayIdentifier) obj;
		return Arrays.areEqual(id, bridgeMasterId.id);
	}

	public byte[] getBytes() {
		return Arrays.clone(id);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(id);
	}

	@Override
	public String toString() {
		return Hex.toHexString(id);
	}
}
