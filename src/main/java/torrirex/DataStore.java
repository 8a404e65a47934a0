package torrirex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values that one screen leaves for the next one it opens (the group being managed, the users
 * picked for a new group), kept in memory by key. Setting null removes the key.
 */
public final class DataStore {
    private static final DataStore INSTANCE = new DataStore();

    private final Map<String, Object> data = new ConcurrentHashMap<>();

    private DataStore() {
    }

    public static DataStore getInstance() {
        return INSTANCE;
    }

    public Object getData(String key) {
        return data.get(key);
    }

    public void setData(String key, Object value) {
        if (value == null) {
            data.remove(key);
        } else {
            data.put(key, value);
        }
    }
}
