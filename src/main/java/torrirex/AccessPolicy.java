/*
 * Holds an access policy made of allowed object identifiers, optional prohibited ones and an
 * optional alias, and converts it to and from an ASN.1 sequence. The set constructors store each
 * non-empty set as a DER sequence and leave null or empty sets as null. toASN1Sequence then writes
 * only the parts present, in the order uses, implicitly tagged [0] prohibitions, alias. The
 * byte-array constructor reads that layout back by element type, and the getters rebuild sets from
 * the stored sequences.
 */
package torrirex;

import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERUTF8String;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class AccessPolicy {

  private ASN1Sequence uses;
  private ASN1Sequence prohibitions;
  private String alias;

  public AccessPolicy(final String alias, final Set<ASN1ObjectIdentifier> allowed) {
    this(alias, allowed, null);
  }

  public AccessPolicy(final String alias, final Set<ASN1ObjectIdentifier> allowed,
      final Set<ASN1ObjectIdentifier> prohibits) {
    this.alias = alias;
    uses = toSequence(allowed);
    prohibitions = toSequence(prohibits);
  }

  public AccessPolicy(final Set<ASN1ObjectIdentifier> allowed) {
    this(null, allowed, null);
  }

  /**
   * Elements are matched by type, not position: an untagged sequence becomes uses, a tagged object
   * becomes prohibitions and a UTF8 string becomes the alias. Other types are ignored, a repeated
   * kind overwrites the earlier one, and any part not found stays null.
   */
  public AccessPolicy(final byte[] encoded) {
    final ASN1Sequence seq = ASN1Sequence.getInstance(encoded);
    final Enumeration objects = seq.getObjects();
    while (objects.hasMoreElements()) {
      final ASN1Encodable obj = (ASN1Encodable) objects.nextElement();
      if (obj instanceof ASN1Sequence) {
        uses = ASN1Sequence.getInstance(obj);
      } else if (obj instanceof ASN1TaggedObject) {
        // false means implicit tagging, matching the DERTaggedObject(false, 0, ...) written below.
        prohibitions = ASN1Sequence.getInstance((ASN1TaggedObject) obj, false);
      } else if (obj instanceof DERUTF8String) {
        alias = DERUTF8String.getInstance(obj).getString();
      }
    }
  }

  /**
   * A null set and an empty set both give null, which drops that part from the encoding, so it
   * reads back as an empty set.
   */
  private ASN1Sequence toSequence(final Set<ASN1ObjectIdentifier> set) {
    if (set != null && !set.isEmpty()) {
      final ASN1EncodableVector vector = new ASN1EncodableVector();
      for (final ASN1Encodable obj : set) {
        vector.add(obj);
      }
      return new DERSequence(vector);
    }
    return null;
  }

  /**
   * Builds a new HashSet on every call, so edits to the result do not reach the policy. An element
   * that is not an object identifier makes getInstance throw.
   */
  private Set<ASN1ObjectIdentifier> toSet(final ASN1Sequence seq) {
    if (seq != null) {
      final Set<ASN1ObjectIdentifier> set = new HashSet<>(seq.size());
      final Enumeration objects = seq.getObjects();
      while (objects.hasMoreElements()) {
        set.add(ASN1ObjectIdentifier.getInstance(objects.nextElement()));
      }
      return set;
    }
    return Collections.emptySet();
  }

  public String getAlias() {
    return alias;
  }

  public Set<ASN1ObjectIdentifier> getProhibitions() {
    return toSet(prohibitions);
  }

  public Set<ASN1ObjectIdentifier> getUses() {
    return toSet(uses);
  }

  public ASN1Sequence toASN1Sequence() {
    final ASN1EncodableVector vector = new ASN1EncodableVector();
    if (uses != null) {
      vector.add(uses);
    }
    if (prohibitions != null) {
      // The tag is what lets the decoder tell prohibitions from uses, since both are sequences.
      vector.add(new DERTaggedObject(false, 0, prohibitions));
    }
    if (alias != null) {
      vector.add(new DERUTF8String(alias));
    }
    return new DERSequence(vector);
  }
}
