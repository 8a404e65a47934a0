/*
 * Holds an OCSP response as an ASN.1 object, made of a status and optional response bytes.
 * getInstance accepts an existing instance or anything ASN1Sequence.getInstance can parse. The
 * private constructor reads element 0 as the status and, only for a two-element sequence, element
 * 1 as explicitly tagged response bytes. toASN1Primitive encodes the fields back the same way.
 */
package torrirex;

import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ocsp.OCSPResponseStatus;
import org.bouncycastle.asn1.ocsp.ResponseBytes;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

public class OcspResponse extends ASN1Object
{
	OCSPResponseStatus		responseStatus;
	ResponseBytes			responseBytes;

	private OcspResponse(
	    ASN1Sequence  seq)
	{
		responseStatus = OCSPResponseStatus.getInstance(seq.getObjectAt(0));

		// A one-element sequence leaves responseBytes null, meaning the response carries a status
		// only.
		if (seq.size() == 2)
		{
			responseBytes = ResponseBytes.getInstance((ASN1TaggedObject)seq.getObjectAt(1), true);
		}
	}

	public static OcspResponse getInstance(
	    ASN1TaggedObject	obj,
	    boolean			explicit)
	{
		// The explicit flag tells whether the tag wraps the sequence or replaces its own tag.
		return getInstance(ASN1Sequence.getInstance(obj, explicit));
	}
	
	public ResponseBytes getResponseBytes() {
		return responseBytes;
	}
	
	public OCSPResponseStatus getResponseStatus() {
		return responseStatus;
	}

	/*
     OCSPResponse ::= SEQUENCE {
		     responseStatus         OCSPResponseStatus,
		     responseBytes          [0] EXPLICIT ResponseBytes OPTIONAL }
	 */
	@Override
	public ASN1Primitive toASN1Primitive()
	{
		ASN1EncodableVector    v = new ASN1EncodableVector();

		v.add(responseStatus);
		if (responseBytes != null)
		{
			// The bytes are added with explicit tag 0 only when present, matching the optional
			// field.
			v.add(new DERTaggedObject(true, 0, responseBytes));
		}

		return new DERSequence(v);
	}

	public OcspResponse(OCSPResponseStatus responseStatus, ResponseBytes responseBytes) {
		super();
		this.responseStatus = responseStatus;
		this.responseBytes = responseBytes;
	}
	/**
	 * 创建一个OCSPResponse对象
	 */
	public static OcspResponse getInstance(Object obj)	{
        // An existing instance is returned as is, and a null input returns null.
        if (obj instanceof OcspResponse)
        {
            return (OcspResponse)obj;
        }
        else if (obj != null)
        {
            return new OcspResponse(ASN1Sequence.getInstance(obj));
        }

        return null;
	}
	
}
