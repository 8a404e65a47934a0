package torrirex;

/**
 * Gives an entry count and lookup of entries by integer index.
 */
public interface IndexedTable {
    int getSize();

    ObjectEntry lookup(int index);
}
