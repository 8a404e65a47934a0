package torrirex;

/** The preferences of SpUtils under the name that UserConstants calls them by. */
public final class SpHelper {

    private SpHelper() {
    }

    public static String getString(String key, String defValue) {
        return SpUtils.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SpUtils.putString(key, value);
    }
}
