package torrirex;

public interface EncryptionAlgorithmFinder
{
    /**
     * Maps a given algorithm identifier to the matching encryption algorithm identifier.
     */
    AlgorithmIdentifier2 findEncryptionAlgorithm(AlgorithmIdentifier2 algorithm);
}
