/*
 * Wraps an ASN.1 SEQUENCE of ArchiveTimeStampChain elements as a Bouncy Castle ASN1Object.
 * Instances come from getInstance, which parses an existing sequence, or from one chain or an
 * array of chains. append never changes the receiver: it copies the elements, adds the new chain
 * at the end and returns a new instance. getArchiveTimestamps converts the elements back into
 * chains, and toASN1Primitive hands out the held DER sequence as this object's encoding.
 */
package torrirex;

import java.util.Enumeration;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.tsp.ArchiveTimeStampChain;

public class ArchiveTimestampSequence extends ASN1Object {
    /**
     * Assigned only in the constructors and returned as is by toASN1Primitive, so it is the exact
     * encoding of this object.
     */
    private ASN1Sequence archiveTimestamps;

    /**
     * Returns the argument itself if it is already this type, null for null, and otherwise parses
     * it as ASN1Sequence.
     */
    public static ArchiveTimestampSequence getInstance(Object obj) {
        if (obj instanceof ArchiveTimestampSequence) {
            return (ArchiveTimestampSequence) obj;
        }

        if (obj != null) {
            // Parsing failures from ASN1Sequence.getInstance, or from
            // ArchiveTimeStampChain.getInstance in the constructor, propagate to the caller
            // instead of yielding null.
            return new ArchiveTimestampSequence(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    private ArchiveTimestampSequence(
            ASN1Sequence seq) {

        ASN1EncodableVector timestamps = new ASN1EncodableVector();

        Enumeration en = seq.getObjects();
        while (en.hasMoreElements()) {
            // Every element is converted through ArchiveTimeStampChain.getInstance.
            timestamps.add(ArchiveTimeStampChain.getInstance(en.nextElement()));
        }

        // The elements are always re-wrapped in a DERSequence, whatever encoding the parsed
        // sequence used.
        this.archiveTimestamps = new DERSequence(timestamps);
    }

    public ArchiveTimestampSequence(
            ArchiveTimeStampChain atv) {
        this.archiveTimestamps = new DERSequence(atv);
    }

    public ArchiveTimestampSequence(
            ArchiveTimeStampChain[] ats) {
        this.archiveTimestamps = new DERSequence(ats);
    }

    public ArchiveTimestampSequence append(
            ArchiveTimeStampChain ats) {

        ASN1EncodableVector nats = new ASN1EncodableVector();
        // The existing elements are copied in order, so the new chain ends up last. For example, a
        // sequence of 2 chains becomes 3 chains, with ats at index 2.
        for (int i = 0; i != archiveTimestamps.size(); i++) {
            nats.add(archiveTimestamps.getObjectAt(i));
        }

        nats.add(ats);

        // This goes through the private constructor, which runs ArchiveTimeStampChain.getInstance
        // again on every element, including the ones already converted.
        return new ArchiveTimestampSequence(new DERSequence(nats));
    }

    public ArchiveTimeStampChain[] getArchiveTimestamps() {
        ArchiveTimeStampChain[] result = new ArchiveTimeStampChain[archiveTimestamps.size()];
        for (int i = 0; i != result.length; i++) {
            // Each call builds a fresh array, so writes into it do not reach the held sequence.
            result[i] = ArchiveTimeStampChain.getInstance(archiveTimestamps.getObjectAt(i));
        }

        return result;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return archiveTimestamps;
    }
}
