package torrirex;

/** Helpers over escape tables (HtmlUnescaper); hutool keeps its own package-private. */
public final class EscapeTables {
    private EscapeTables() {
    }

    /** The table with each pair's two sides swapped: an escape table becomes its unescape table. */
    public static String[][] invert(String[][] array) {
        String[][] newArray = new String[array.length][2];
        for (int i = 0; i < array.length; i++) {
            newArray[i][0] = array[i][1];
            newArray[i][1] = array[i][0];
        }
        return newArray;
    }
}
