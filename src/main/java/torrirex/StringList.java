package torrirex;

/**
 * A list of String objects.
 */
public interface StringList
        extends TypedList<String> {

    String[] toStringArray();


    String[] toStringArray(int i, int i1);


    boolean add(String str);


    String get(int i);


    int size();


}
