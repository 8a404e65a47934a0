package torrirex;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The document SDK's licence file: one licence per (device serial, user) key, and for each user the
 * device the last licence was issued to. SealInterface checks a licence with the seal engine
 * before it stores it, and again each time it reads one.
 */
public class LicenseStore {

    private static final String SEP = "@";

    static File file() {
        return new File(Environment.getExternalStorageDirectory(), "caltemex/license.properties");
    }

    public static boolean existsFile() {
        return file().exists();
    }

    /** "" when either part is empty, which callers treat as no key. */
    public static String createKey(String serial, String userId) {
        if (TextUtils.isEmpty(serial) || TextUtils.isEmpty(userId)) {
            return "";
        }
        return serial + SEP + userId;
    }

    private static Properties load() throws IOException {
        Properties properties = new Properties();
        if (existsFile()) {
            try (InputStream in = new FileInputStream(file())) {
                properties.load(in);
            }
        }
        return properties;
    }

    /** The licence stored under key, or null. */
    public static String getLicValueC(String key) throws IOException {
        return load().getProperty("lic." + key);
    }

    /**
     * For userId: [0] the device serial of its last licence ("" if none), [1] that licence's key,
     * [2] the licence itself, which the server takes as the authorisation code of an update.
     */
    public static String[] getLicInfo(String userId) throws IOException {
        Properties properties = load();
        String device = properties.getProperty("device." + userId, "");
        String key = createKey(device, userId);
        return new String[]{device, key, properties.getProperty("lic." + key, "")};
    }

    /** The serial the user's last licence was issued to, or "". */
    public static String getOldDeviceIds(String userId) {
        try {
            return load().getProperty("device." + userId, "");
        } catch (IOException e) {
            return "";
        }
    }

    /** Stores licence under key and makes its device the user's current one; false when it cannot be written. */
    public static boolean update(String key, String licence) {
        int at = key == null ? -1 : key.indexOf(SEP);
        if (at <= 0 || licence == null) {
            return false;
        }
        try {
            Properties properties = load();
            properties.setProperty("lic." + key, licence);
            properties.setProperty("device." + key.substring(at + 1), key.substring(0, at));
            File file = file();
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                properties.store(out, null);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
