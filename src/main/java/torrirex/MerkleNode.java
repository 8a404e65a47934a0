package torrirex;

/**
 * Specifies the methods which MerkleNodes have to implement.
 */
public interface MerkleNode {

    /**
     * Nodes report their height and a digest string for their tree.
     */
    int getHeight();

    String getTreeDigest();
}
