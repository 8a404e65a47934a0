/*
 * Static helpers for files and strings. They append text, delete files recursively, open assets,
 * hash a file with MD5 into hex, render stack traces, and check URL prefixes and trim strings.
 * getFileMD5 renders its digest through bytesToHexString, and nullToEmpty delegates to trim. File
 * access failures come back as null, false, an empty result or a printed trace rather than as
 * exceptions to the caller.
 */
package torrirex;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.Locale;

/**
 * 文件工具
 */
public class DjFileUtil {
    public static void appendFile(String fileName, String content) {
        BufferedWriter out = null;
        try {
            File file = new File(fileName);

            // Append mode places the content after existing text, and a missing file is created
            // when its directory exists. Exceptions while opening or writing are ignored, and
            // closing the buffered writer flushes what was appended.
            FileWriter fw = new FileWriter(file, true);
            out = new BufferedWriter(fw);
            out.append(content);

        } catch (Exception e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF makes the byte unsigned, and a single digit gets a leading zero:
            // 0x0A gives 0a and -1 gives ff.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * 删除文件或文件夹
     *
     * @param path 文件目录
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // 如果文件路径所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists()) {
            // A directory's children are deleted first, recursively. The results of delete are not
            // returned, so use deleteFileDirectory when success must be known.
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        deleteFile(files[i].getAbsolutePath());
                    }
                }
            }
            // Runs for files and directories alike; for a directory it runs after the children,
            // since a directory that is not empty cannot be deleted.
            file.delete();
        } else {
            System.out.println("FileHelperEx deleteFile 文件不存在！ " + path);
        }
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     *
     * @param dirPath 被删除目录的路径
     * @return 目录删除成功返回true，否则返回false
     */
    public static boolean deleteFileDirectory(String dirPath) {
        // 如果是目录，先删除目录下的文件
        File dirFile = new File(dirPath);
        // Depth first: the first child that cannot be deleted makes the method return false,
        // leaving the rest in place. A plain file skips the loop and is deleted directly, and a
        // missing path returns false from delete.
        if (dirFile.isDirectory()) {
            // 获取dir目录下的所有文件名
            String[] files = dirFile.list();
            // 循环删除dir目录下的所有文件
            if (files != null) {
                for (String file : files) {
                    File f = new File(dirFile, file);
                    String filePath = f.getPath();
                    // 删除所有文件
                    if (!DjFileUtil.deleteFileDirectory(filePath)) {
                        return false;
                    }
                }
            }
        }
        // 删除dir目录并返回结果
        return dirFile.delete();
    }

    /**
     * A null context gives null; the caller owns the returned stream and must close it.
     */
    public static InputStream getAssetsFileInputStream(Context context, String path) {
        if (context == null) {
            return null;
        }
        // 获取传过来的assets 文件形参
        AssetManager assets = context.getResources().getAssets();
        try {
            return assets.open(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getFileMD5(String fileName) {
        // 实例化一个文件对象
        File fileTmp = new File(fileName);
        // 判断文件并存且为标准文件
        if (!fileTmp.isFile()) {
            return null;
        }
        MessageDigest digest;
        byte[] buffer = new byte[1024];
        int len;
        try {
            // 为实现MD5摘要算法的 MessageDigest 对象
            digest = MessageDigest.getInstance("MD5");
            // 以指定File对象的形式创建一个FileInputStream
            FileInputStream in = new FileInputStream(fileTmp);
            // The file is read into the digest in 1 KB chunks; the 16-byte MD5 digest becomes 32
            // hex characters.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                // 根据读取的内容更新摘要对象
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bytesToHexString(digest.digest());
    }

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        // Walks the cause chain, and an UnknownHostException anywhere in it makes the whole trace
        // come back as "".
        Throwable t = throwable;
        while (t != null) {
            if (t instanceof UnknownHostException) {
                return "";
            }
            t = t.getCause();
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        return sw.toString();
    }

    public static boolean isModel(String phoneModel) {
        // A case-sensitive substring match against Build.MODEL.
        return Build.MODEL.indexOf(phoneModel) >= 0;
    }

    public static boolean isQualifiedUrl(String url) {
        if (StringUtils.isNotNullAndEmpty(url)) {
            String lowerCase = url.toLowerCase(Locale.ENGLISH);
            if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUri(String url) {
        if (StringUtils.isNotNullAndEmpty(url)) {
            String lowerCase = url.toLowerCase(Locale.ENGLISH);
            if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://") || lowerCase.startsWith("file://")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当字符串为null时，返回空字符串。否则去掉两端空白
     *
     * @param str 要处理的字符串
     * @return 字符串
     */
    public static String nullToEmpty(String str) {
        return DjFileUtil.trim(str);
    }

    /**
     * 去掉字符串两端多余的空格（包含回车，换行符，制表符等）
     *
     * @param str 字符串
     * @return 字符串
     */
    public static String trim(String str) {
        String result = "";
        if (str != null) {
            result = str.trim();
        }
        return result;
    }

    public static String trimXmlBlank(String src) {
        if (src != null) {
            // Cuts everything after the last '>', so "<a/>\n  " becomes "<a/>". With no '>', or
            // with one only at index 0, the string comes back unchanged, and null gives "".
            int index = src.lastIndexOf(">");
            if (index > 0) {
                try {
                    return src.substring(0, index + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return src;

        } else {
            return "";
        }
    }

    public static String truncate(String src, int length) {
        // Keeps the first length characters, and null or shorter strings come back as they are;
        // length must not be negative, since substring would throw.
        if (src != null && src.length() > length) {
            return src.substring(0, length);
        } else {
            return src;
        }
    }
}
