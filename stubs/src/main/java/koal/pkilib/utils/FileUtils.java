/*
 * Stand-in for koal.pkilib.utils.FileUtils from Koal's PKI SDK (no public artifact).
 * releaseAssets copies the app's assets under assetPath ("" for all of them) into destDir, keeping
 * the folder layout, as the SDK does with the native library's configuration files. Files that
 * cannot be copied are skipped.
 */
package koal.pkilib.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public static void releaseAssets(Context context, String assetPath, String destDir) {
        copy(context.getAssets(), assetPath == null ? "" : assetPath, new File(destDir));
    }

    private static void copy(AssetManager assets, String path, File dest) {
        String[] children;
        try {
            children = assets.list(path);
        } catch (IOException e) {
            children = null;
        }
        if (children != null && children.length > 0) {
            dest.mkdirs();
            for (String child : children) {
                String childPath = path.isEmpty() ? child : path + "/" + child;
                copy(assets, childPath, new File(dest, child));
            }
            return;
        }
        if (path.isEmpty()) {
            dest.mkdirs();
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Not a file (an empty folder) or not readable: skipped.
        }
    }
}
