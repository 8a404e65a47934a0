package torrirex;

import org.bouncycastle.util.Arrays;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1OctetString;

public class IvAndKeyLength
	extends ASN1Object
{

	DEROctetString iv;
	ASN1Integer keyLength;

	private IvAndKeyLength(ASN1Sequence seq)
	{
		// Reads the IV at index 0 and the key length at index 1, the order toASN1Primitive writes.
		// Other element types fail the casts.
		iv = (DEROctetString) seq.getObjectAt(0);
		keyLength = (ASN1Integer) seq.getObjectAt(1);
	}

	/**
	 * Return an IV and key length from the passed in object.
	 *
	 * @param obj an IvAndKeyLength or a sequence.
	 * @return an IvAndKeyLength, or null if obj is null
	 */
	public static IvAndKeyLength getInstance(Object obj)
	{
		// Null input gives null. Any other non-IvAndKeyLength object is parsed as a sequence.
		if (obj instanceof IvAndKeyLength)
		{
			return (IvAndKeyLength)obj;
		}
		else if (obj != null)
		{
			return new IvAndKeyLength(ASN1Sequence.getInstance(obj));
		}

		return null;
	}

	public byte[] getIV()
	{
		return Arrays.clone(iv.getOctets());
	}

	public int getKeyLength()
	{
		return keyLength.getValue().intValue();
	}

	/**
	 * Encodes the IV and the key length as a two-element sequence.
	 *
	 * @return a basic ASN.1 object representation.
	 */
	@Override
	public ASN1Primitive toASN1Primitive()
	{
		ASN1EncodableVector v = new ASN1EncodableVector();

		// Adding the IV before the key length keeps the indices the sequence constructor reads.
		v.add(iv);
		v.add(keyLength);

		return new DERSequence(v);
	}

	public IvAndKeyLength(byte[] iv, int keyLength)
	{
		this.iv = new DEROctetString(Arrays.clone(iv));
		this.keyLength = new ASN1Integer(keyLength);
	}
}
