/*
 * Models an ASN.1 record of an integer type, a UTF-8 identifier, two GeneralizedTime stamps, an
 * octet-string payload and an optional UTF-8 comment. An instance is either parsed from a sequence
 * or built from Java values. getInstance reads the elements by position, and toASN1Primitive
 * writes them back in the same order as a DER sequence. The payload bytes are cloned when passed
 * in and again when handed out, so the caller's arrays are separate from the stored ones.
 */
package torrirex;

import org.bouncycastle.asn1.ASN1GeneralizedTime;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERGeneralizedTime;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.util.Arrays;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1OctetString;
import java.math.BigInteger;
import java.util.Date;

public class TaggedData extends ASN1Object {
    private final BigInteger type;
    private final String identifier;
    private final ASN1GeneralizedTime creationDate;
    private final ASN1GeneralizedTime lastModifiedDate;
    private final ASN1OctetString data;
    private final String comment;

    private TaggedData(ASN1Sequence seq) {
        this.type = ASN1Integer.getInstance(seq.getObjectAt(0)).getValue();
        this.identifier = DERUTF8String.getInstance(seq.getObjectAt(1)).getString();
        this.creationDate = ASN1GeneralizedTime.getInstance(seq.getObjectAt(2));
        this.lastModifiedDate = ASN1GeneralizedTime.getInstance(seq.getObjectAt(3));
        this.data = DEROctetString.getInstance(seq.getObjectAt(4));
        // Only a six-element sequence yields a comment. Any other size leaves the comment null, so
        // a five-element sequence reads as having no comment.
        this.comment = seq.size() == 6 ? DERUTF8String.getInstance(seq.getObjectAt(5)).getString() : null;
    }

    /**
     * Returns the same object if it is already a TaggedData and null for null. Anything else is
     * parsed as an ASN.1 sequence.
     */
    public static TaggedData getInstance(final Object obj) {
        if (obj instanceof TaggedData) {
            return (TaggedData) obj;
        }
        if (obj != null) {
            return new TaggedData(ASN1Sequence.getInstance(obj));
        }
        return null;
    }

    public String getComment() {
        return this.comment;
    }

    public ASN1GeneralizedTime getCreationDate() {
        return this.creationDate;
    }

    public byte[] getData() {
        return Arrays.clone(this.data.getOctets());
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public ASN1GeneralizedTime getLastModifiedDate() {
        return this.lastModifiedDate;
    }

    public BigInteger getType() {
        return this.type;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(new ASN1Integer(this.type));
        v.add(new DERUTF8String(this.identifier));
        v.add(this.creationDate);
        v.add(this.lastModifiedDate);
        v.add(this.data);
        // A null comment is left out, so the output has five elements and reads back with a null
        // comment.
        if (this.comment != null) {
            v.add(new DERUTF8String(this.comment));
        }
        return new DERSequence(v);
    }

    public TaggedData(final BigInteger type, final String identifier, final Date creationDate, final Date lastModifiedDate, final byte[] data, final String comment) {
        this.type = type;
        this.identifier = identifier;
        this.creationDate = new DERGeneralizedTime(creationDate);
        this.lastModifiedDate = new DERGeneralizedTime(lastModifiedDate);
        this.data = new DEROctetString(Arrays.clone(data));
        this.comment = comment;
    }
}
