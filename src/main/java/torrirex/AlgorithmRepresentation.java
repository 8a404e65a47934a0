/*
 * Holds an optional ASN.1 AlgorithmIdentifier together with a representation of any type. Both are
 * set once by one of three constructors and read through two getters. The byte[] constructor
 * stores the array reference as given. The representation-only constructor leaves the identifier
 * null, so callers of getAlgorithmIdentifier must allow for null.
 */
package torrirex;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class AlgorithmRepresentation {

    private AlgorithmIdentifier algorithmIdentifier;

    private Object representation;

    public AlgorithmRepresentation(AlgorithmIdentifier algorithmIdentifier, Object representation) {
        this.algorithmIdentifier = algorithmIdentifier;
        this.representation = representation;
    }

    public AlgorithmIdentifier getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    public Object getRepresentation() {
        return representation;
    }

    public AlgorithmRepresentation(AlgorithmIdentifier algorithmIdentifier, byte[] bytesRepresentation) {
        this.algorithmIdentifier = algorithmIdentifier;
        this.representation = bytesRepresentation;
    }

    public AlgorithmRepresentation(Object representation) {
        this.algorithmIdentifier = null;
        this.representation = representation;
    }

}
