/*
 * Holds an array of AttrOrOID entries and converts between it and an ASN.1 SEQUENCE. The entries
 * come either from parsing a sequence element by element or from caller-supplied arrays.
 * toASN1Primitive writes them back as a DER SEQUENCE in the same order. Both the array constructor
 * and getAttrOrOIDs pass the array through ArrayUtil.clone.
 */
package torrirex;

import org.bouncycastle.asn1.est.AttrOrOID;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;

/**
 * List of AttrOrOID entries, encoded as one DER SEQUENCE.
 */
public class AttributeOrOidList extends ASN1Object {
   private final AttrOrOID[] attrOrOIDs;

   /**
    * An existing instance is returned unchanged and null gives null. Anything else must be
    * accepted by ASN1Sequence.getInstance, and each of its elements must parse as an AttrOrOID.
    */
   public static AttributeOrOidList getInstance(Object obj) {
      if (obj instanceof AttributeOrOidList) {
         return (AttributeOrOidList)obj;
      } else {
         return obj != null ? new AttributeOrOidList(ASN1Sequence.getInstance(obj)) : null;
      }
   }

   /**
    * explicit tells ASN1Sequence.getInstance whether the sequence inside the tagged object is
    * explicitly or implicitly tagged.
    */
   public static AttributeOrOidList getInstance(ASN1TaggedObject obj, boolean explicit) {
      return getInstance(ASN1Sequence.getInstance(obj, explicit));
   }

   private AttributeOrOidList(ASN1Sequence seq) {
      this.attrOrOIDs = new AttrOrOID[seq.size()];

      // A != bound is enough because i starts at zero and rises by one up to size.
      for(int i = 0; i != seq.size(); ++i) {
         this.attrOrOIDs[i] = AttrOrOID.getInstance(seq.getObjectAt(i));
      }

   }

   public AttributeOrOidList(AttrOrOID attrOrOID) {
      this.attrOrOIDs = new AttrOrOID[]{attrOrOID};
   }

   public AttrOrOID[] getAttrOrOIDs() {
      return ArrayUtil.clone(this.attrOrOIDs);
   }

   public int size() {
      return this.attrOrOIDs.length;
   }

   public AttributeOrOidList(AttrOrOID[] attrOrOIDs) {
      this.attrOrOIDs = ArrayUtil.clone(attrOrOIDs);
   }

   @Override
   public ASN1Primitive toASN1Primitive() {
      return new DERSequence(this.attrOrOIDs);
   }
}
