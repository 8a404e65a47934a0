package torrirex;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public class AccessPolicy {

  private ObjectSequence uses;
  private ObjectSequence prohibitions;
  private String alias;

  /**
   * The alias is optional and the prohibitions are absent.
   */
  public AccessPolicy(final String alias, final Set<ASN1TagClass> allowed) {
    this(alias, allowed, null);
  }

  public AccessPolicy(final String alias, final Set<ASN1TagClass> allowed,
      final Set<ASN1TagClass> prohibits) {
    this.alias = alias;
    uses = toSequence(allowed);
    prohibitions = toSequence(prohibits);
  }

  public AccessPolicy(final Set<ASN1TagClass> allowed) {
    this(null, allowed, null);
  }

  /**
   * Reads the form that toASN1Sequence writes and tells elements apart by type. Unknown elements
   * are skipped; absent ones stay null.
   */
  public AccessPolicy(final byte[] encoded) {
    final ObjectSequence seq = ObjectSequence.getInstance(encoded);
    final Enumeration objects = seq.getObjects();
    while (objects.hasMoreElements()) {
      final AsnObject obj = (AsnObject) objects.nextElement();
      if (obj instanceof ObjectSequence) {
        uses = ObjectSequence.getInstance(obj);
      } else if (obj instanceof TaggedBase) {
        // false means implicit tagging, matching the DerTaggedObject(false, 0, ...) written below.
        prohibitions = ObjectSequence.getInstance((TaggedBase) obj, false);
      } else if (obj instanceof AliasString) {
        alias = AliasString.getInstance(obj).getString();
      }
    }
  }

  /**
   * A null or empty set becomes null, so the field is left out of the encoding.
   */
  private ObjectSequence toSequence(final Set<ASN1TagClass> set) {
    if (set != null && !set.isEmpty()) {
      final ASN1Tag vector = new ASN1Tag();
      for (final AsnObject obj : set) {
        vector.add(obj);
      }
      return new DerSequence(vector);
    }
    return null;
  }

  /**
   * An absent field gives an immutable empty set; a present one gives a new HashSet on each call.
   */
  private Set<ASN1TagClass> toSet(final ObjectSequence seq) {
    if (seq != null) {
      final Set<ASN1TagClass> set = new HashSet<>(seq.size());
      final Enumeration objects = seq.getObjects();
      while (objects.hasMoreElements()) {
        set.add(ASN1TagClass.getInstance(objects.nextElement()));
      }
      return set;
    }
    return Collections.emptySet();
  }

  public String getAlias() {
    return alias;
  }

  public Set<ASN1TagClass> getProhibitions() {
    return toSet(prohibitions);
  }

  public Set<ASN1TagClass> getUses() {
    return toSet(uses);
  }

  /**
   * The order is uses, untagged; prohibitions, implicit [0]; then alias.
   */
  public ObjectSequence toASN1Sequence() {
    final ASN1Tag vector = new ASN1Tag();
    if (uses != null) {
      vector.add(uses);
    }
    if (prohibitions != null) {
      vector.add(new DerTaggedObject(false, 0, prohibitions));
    }
    if (alias != null) {
      vector.add(new AliasString(alias));
    }
    return new DerSequence(vector);
  }
}
