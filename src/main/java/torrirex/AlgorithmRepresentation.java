package torrirex;

/**
 * Pairs an optional algorithm identifier with an untyped representation value.
 */
public class AlgorithmRepresentation {

    private AlgorithmIdentifier2 algorithmIdentifier;

    private Object representation;

    public AlgorithmRepresentation(AlgorithmIdentifier2 algorithmIdentifier, Object representation) {
        this.algorithmIdentifier = algorithmIdentifier;
        this.representation = representation;
    }

    public AlgorithmIdentifier2 getAlgorithmIdentifier() {
        return algorithmIdentifier;
    }

    public Object getRepresentation() {
        return representation;
    }

    /**
     * The array is stored as given, not copied; a byte[] argument selects this overload.
     */
    public AlgorithmRepresentation(AlgorithmIdentifier2 algorithmIdentifier, byte[] bytesRepresentation) {
        this.algorithmIdentifier = algorithmIdentifier;
        this.representation = bytesRepresentation;
    }

    public AlgorithmRepresentation(Object representation) {
        // The identifier is null here, so callers of getAlgorithmIdentifier must allow for it.
        this.algorithmIdentifier = null;
        this.representation = representation;
    }

}
