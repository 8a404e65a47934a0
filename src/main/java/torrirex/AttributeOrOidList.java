package torrirex;

/**
 * List of AttributeOrOid entries, encoded as one DER SEQUENCE.
 */
public class AttributeOrOidList extends ASN1Encodable {
   private final AttributeOrOid[] attrOrOIDs;

   /**
    * Returns null for null and the same object for an existing instance; anything else is read as
    * a sequence.
    */
   public static AttributeOrOidList getInstance(Object obj) {
      if (obj instanceof AttributeOrOidList) {
         return (AttributeOrOidList)obj;
      } else {
         return obj != null ? new AttributeOrOidList(ObjectSequence.getInstance(obj)) : null;
      }
   }

   public static AttributeOrOidList getInstance(TaggedObject obj, boolean explicit) {
      return getInstance(ObjectSequence.getInstance(obj, explicit));
   }

   private AttributeOrOidList(ObjectSequence seq) {
      this.attrOrOIDs = new AttributeOrOid[seq.size()];

      // Converts each element in sequence order, and the encoding keeps that order.
      for(int i = 0; i != seq.size(); ++i) {
         this.attrOrOIDs[i] = AttributeOrOid.getInstance(seq.getObjectAt(i));
      }

   }

   /**
    * Builds a list that holds exactly one entry.
    */
   public AttributeOrOidList(AttributeOrOid attrOrOID) {
      this.attrOrOIDs = new AttributeOrOid[]{attrOrOID};
   }

   public AttributeOrOid[] getAttrOrOIDs() {
      return ArrayUtil.clone(this.attrOrOIDs);
   }

   public int size() {
      return this.attrOrOIDs.length;
   }

   public AttributeOrOidList(AttributeOrOid[] attrOrOIDs) {
      this.attrOrOIDs = ArrayUtil.clone(attrOrOIDs);
   }

   @Override
   public ASN1Contents toASN1Primitive() {
      // Writes the entries as a DER SEQUENCE in stored order.
      return new DerSequence(this.attrOrOIDs);
   }
}
