/*
 * Static helpers that turn files, bitmaps and content URIs from pickers into paths, strings and
 * media records for the chat screens. Picker results come in as an Intent or URI list, are
 * resolved to File objects and are handed to a caller's Consumer, not returned. The size
 * formatters, name splitters and MIME lookup are pure string work, while the save, unzip and log
 * helpers write to app cache, external storage or MediaStore. No state is shared between calls
 * beyond the constant folder prefix.
 */
package cn.jalroren.axchat.util;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;

import cn.jalroren.axchat.app.App;
import cn.jalroren.axchat.im.model.ChatBody;
import cn.jalroren.axchat.logger.LogServer;
import cn.jalroren.axchat.toast.ToastManager;

import com.blankj.utilcode.util.PermissionUtils;

import cn.hutool.core.date.DateUtil;
import torrirex.SizeUtils;
import kotlin.ExceptionsKt;
import torrirex.FileTypes;
import torrirex.ImageCompressor;
import com.blankj.utilcode.util.StringUtils;
import torrirex.UriPathResolver;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.xutils.common.util.IOUtil;

public class FileUtils {
    private static  final String TAG = "FileUtil";
    /**
     * Relative folder placed under the external storage root by getFolderPath; it begins and ends
     * with a slash, so callers pass only the last folder name.
     */
    public static  final String DEF_FILEPATH = "/XhsEmoticonsKeyboard/Emoticons/";


    /**
     * Bitmap gibi byte array döner
     */
    public static byte[] bitmap2Byte(Bitmap bitmap) {
        // Fails fast with a message rather than letting compress hit a null receiver.
        if (bitmap == null) throw new NullPointerException("没有找到bitmap");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 100 drops any alpha channel but keeps the most detail; the whole image
        // is held in memory.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);

        return stream.toByteArray();
    }

    public static String byte2B64(byte[] imageByte) {
        if (imageByte == null) return null;
        // Base64.DEFAULT inserts line breaks into long output, so the string is multi-line for
        // large images.
        return Base64.encodeToString(imageByte, Base64.DEFAULT);
    }

    public static String formatFileSize(long size){
        // Auto lets the two-argument overload pick the unit from the size.
        return formatFileSize(size,SizeUnit.Auto);
    }

    /**
     * 获取压缩后图片对象
     * @param activity   context
     * @param file   file
     * @return Object[0]: 图片宽度， Object[1]: 图片高度， Object[2]: 压缩后的图片
     */
    public static Object[] getCompressImageFile(Activity activity, File file){
        Object[] objects = new Object[3];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the header is read: decodeFile returns no bitmap but fills
        // outWidth and outHeight, which stay -1 if the file can't be decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        ByteArrayOutputStream outputStream = SizeUtils.getCompressImageOutputStream(file.getPath());
        // The sizes are those of the source file, not of the compressed copy stored in slot 2.
        objects[0] = options.outWidth;
        objects[1] = options.outHeight;
        objects[2] = ImageCompressor.createCompressImageFile(outputStream, activity);
        return objects;
    }

    /**
     * 获取文件扩展名
     * @param filename 文件名
     * @return 文件扩展名
     */
    public static String getExtensionName(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // The upper check always holds, so a trailing dot gives an empty extension: "a."
            // returns "", "a.tar.gz" returns "gz", and a name with no dot also returns "".
            if ((dot >-1) && (dot < (filename.length()))) {
                return filename.substring(dot + 1);
            }
        }
        return "";
    }

    public static String getFileContent(String filePath) {
        String thisLine;
        String fileCon = "";
        File myFile = new File(filePath);
        // A directory yields an empty string, the same as an unreadable file.
        if (myFile.isDirectory()) {
            return "";
        }
        try {
            @SuppressWarnings("resource")
            InputStream myIn = new FileInputStream(myFile);
            BufferedReader myreader = new BufferedReader(new InputStreamReader(myIn));
            while ((thisLine = myreader.readLine()) != null) {
                // Every line, the last included, gets a "\n", so the original line endings (such
                // as "\r\n") are not kept.
                fileCon = fileCon + thisLine + "\n";
            }
            myIn.close();//关闭输入流
        } catch (FileNotFoundException e) {
            LogServer.debug("TestFile","The File doesn't not exist.");
        } catch (IOException e) {
            LogServer.debug("TestFile",e.getMessage());
        }
        return fileCon;
    }

    /**
     * 从路径里面获取文件名
     */
    public static String getFileNameFromPath(String filepath) {
        if ((filepath != null) && (filepath.length() > 0)) {
            int sep = filepath.lastIndexOf('/');
            // A path ending in a slash, or with no slash, comes back unchanged; "a/b.txt" gives
            // "b.txt", while "a/" gives "a/".
            if ((sep > -1) && (sep < filepath.length() - 1)) {
                return filepath.substring(sep + 1);
            }
        }
        return filepath;
    }

    /**
     * 获取没有扩展名的文件名
     * @param filename 文件名
     * @return 文件名
     */
    public static String getFileNameNoEx(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            // Cuts at the last dot, so "a.tar.gz" gives "a.tar" and "a." gives "a"; with no dot
            // the name is returned as is.
            if ((dot > -1) && (dot < (filename.length()))) {
                return filename.substring(0, dot);
            }
        }
        return filename;
    }

    /***
     * 字节换算
     */
    public static String getFileSize(Number fileSize) {
        String fileSizeString = "";
        // The default-locale NumberFormat may group digits and choose the decimal mark, so output
        // differs between devices.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        double size = fileSize.doubleValue();
        // Strict greater-than: exactly 1048576 bytes prints "1,024 KB" and exactly 1024 prints
        // "1,024 B"; 1536 prints "1.5 KB".
        if (size > (1024 * 1024)) {
            fileSizeString = nf.format(size / (1024 * 1024)) + " MB";
        } else if (size > 1024) {
            fileSizeString = nf.format(size / 1024) + " KB";
        } else {
            fileSizeString = nf.format(size) + " B";
        }
        return fileSizeString;
    }

    /**
     * 获取文件夹路径
     * @param folder  文件夹
     * @return 全路径
     */
    public static String getFolderPath(String folder) {

        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // folder is appended with no separator, so it must not start with a slash to avoid a
        // double one.
        return sdcardPath + DEF_FILEPATH + folder;
    }

    /**
     * Get the MIME type from the file path
     * @param filePath 要获取文件的路径
     * @return 文件的 MimeType 类型
     */
    public static String getMimeType(String filePath) {
        if (TextUtils.isEmpty(filePath)){
            return "";
        }
        String mimeType = "*/*";
        // Lower-casing makes the lookup case-insensitive, and the part after the last dot is the
        // key, so "Song.MP3" is looked up as "mp3".
        String fileExtension = getExtensionName(filePath.toLowerCase());
        if (!TextUtils.isEmpty(fileExtension)) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // getMimeTypeFromExtension gives null for an unknown extension; only paths ending in
            // "aac" are then mapped by hand, and any other unknown extension returns null.
            mimeType = mime.getMimeTypeFromExtension(fileExtension);
            if (StringUtils.isEmpty(mimeType)) {
                if(filePath.endsWith("aac")){
                    mimeType = "audio/aac";
                }
            }
        }
        return mimeType;
    }

    public static ContentValues getVideoContentValues(File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put(MediaStore.Video.Media.TITLE, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.DISPLAY_NAME, paramFile.getName());
        localContentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The one timestamp fills the taken, modified and added columns; MIME is fixed to
        // video/mp4 whatever the file holds.
        localContentValues.put(MediaStore.Video.Media.DATE_TAKEN, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_MODIFIED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATE_ADDED, paramLong);
        localContentValues.put(MediaStore.Video.Media.DATA, paramFile.getAbsolutePath());
        localContentValues.put(MediaStore.Video.Media.SIZE, paramFile.length());
        return localContentValues;
    }

    /**
     * 获取视频缩略图
     * @param file 视频文件
     *
     * @return bitmap 视频缩略图
     */
    public static Bitmap getVideoThumbnail(File file) {
        MediaMetadataRetriever media_metadata_retriever = new MediaMetadataRetriever();
        media_metadata_retriever.setDataSource(file.getAbsolutePath());
        // The no-argument getFrameAtTime lets the retriever pick a representative frame;
        // setDataSource throws if the path can't be opened.
        return media_metadata_retriever.getFrameAtTime();
    }

    /**
     * 是否存在后缀
     *
     * @param filename 文件名
     */
    public static boolean hasExtension(String filename) {
        int dot = filename.lastIndexOf('.');
        // Unlike getExtensionName, a trailing dot does not count: "a." is false, "a.b" is true; a
        // null name throws.
        if ((dot > -1) && (dot < (filename.length() - 1))) {
            return true;
        }
        return false;
    }

    /**
     * 判断文件是不是图片
     *
     * @param filename 文件名
     */
    public static boolean isImage(String filename) {
        // Matched exactly against the eight spellings listed, so all-lower or all-upper pass while
        // mixed case such as "Png" does not.
        List<String> allowAttachType = Arrays.asList(new String[]{"png", "jpeg", "jpg", "gif", "PNG", "JPEG", "JPG", "GIF"});
        String fileEx = FileTypes.getExt(filename);
        return allowAttachType.contains(fileEx);
    }

    /**
     * 判断文件是不是视频
     *
     * @param url 视频url
     */
    @Nullable
    public static boolean isVideo(String url) {
        List<String> allowAttachType = Arrays.asList(new String[]{".swv", ".flv", ".mp4", ".rmvb", ".avi", ".mpeg", ".ra", ".ram", ".mov", ".wmv", ".SWV", ".FLV", ".MP4", ".RMVB", ".AVI", ".MPEG", ".RA", ".RAM", ".MOV", ".WMV"});
        if (url == null) {
            return false;
        }

        for (String suffix : allowAttachType) {
            // Plain substring match anywhere in the string, so "v.mp4?t=1" is a video, and "x.rar"
            // also matches through ".ra".
            if (url.contains(suffix)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 处理
     *
     * @param data     选择文件返回的 Intent
     */
    public static void processImgFile(@NonNull Intent data, Activity activity, Consumer<List<File>> fileConsumer) {
        List<File> files = new ArrayList<>();
        ContentResolver cl = activity.getContentResolver();
        if (cl == null) {
            return;
        }
        // The DATA column holds a file-system path; both branches read this column to build File
        // objects.
        String[] proj = new String[]{MediaStore.Downloads.DATA};
        ClipData clipData = data.getClipData();
        Cursor cursor = null;
        if (clipData != null) {
            // Multi-select result: each item is queried on its own, and an item that throws is
            // logged and skipped, so the consumer gets the paths that resolved, possibly none.
            for (int i = 0; i < clipData.getItemCount(); i++) {
                try {
                    cursor = cl.query(clipData.getItemAt(i).getUri(), proj, null, null, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        String pic_path = cursor.getString(cursor.getColumnIndex(proj[0]));
                        File file = new File(pic_path);
                        files.add(file);
                        cursor.close();
                    }
                } catch (Exception e) {
                    LogServer.error(e);
                }

            }
            // Called once for the whole selection, even when the list is empty.
            fileConsumer.accept(files);
        } else {
            Uri uri = data.getData();
            if (uri == null) {
                // A result with neither ClipData nor a data URI shows a toast and returns without
                // calling the consumer.
                ToastManager.enqueue("发送文件错误");
                return;
            }
            // A null projection returns all columns; DATA is then looked up by name.
            cursor = cl.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                try {
                    String pic_path = cursor.getString(cursor.getColumnIndex(proj[0]));
                    File file = new File(pic_path);
                    files.add(file);
                    // In the single-item branch the consumer runs only when a row was found and
                    // its path read without error.
                    fileConsumer.accept(files);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 处理
     *
     * @param uris 发送的uri list
     */
    public static void processImgFileByT(@NonNull List<Uri> uris, Activity activity, Consumer<List<File>> fileConsumer) {
        List<File> files = new ArrayList<>();
        ContentResolver cl = activity.getContentResolver();
        // Without a resolver nothing is called, so the consumer never runs.
        if (cl == null) {
            return;
        }
        for (int i = 0; i < uris.size(); i++) {
            try {
                InputStream inputStream = cl.openInputStream(uris.get(i));
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            } catch (Exception e) {

                LogServer.debug(e);
            }
        }
        fileConsumer.accept(files);
    }

    /**
     * 处理
     *
     * @param data     选择文件返回的 Intent
     */
    public static void processOtherFile(@NonNull Intent data, Activity activity, Consumer<List<File>> fileConsumer) {
        List<File> files = new ArrayList<>();
        ContentResolver cl = activity.getContentResolver();
        if (cl == null) {
            return;
        }
        ClipData clipData = data.getClipData();
        // Several picked files arrive as ClipData; UriPathResolver turns each URI into a path, and
        // URIs it can't map (null) are dropped.
        if (clipData != null) {
            int count = clipData.getItemCount();
            for (int i = 0; i < count; i++) {
                String filePath = UriPathResolver.getPath(activity, clipData.getItemAt(i).getUri());
                if (filePath != null) {
                    File file = new File(filePath);
                    files.add(file);
                }
            }
            // The consumer runs even if no URI resolved, with an empty list.
            fileConsumer.accept(files);
        } else {
            try {
                Uri uri = data.getData();
                if (uri == null) {
                    // Same as in processImgFile: no URI means a toast and no consumer call.
                    ToastManager.enqueue("发送文件错误");
                    return;
                }
                String filePath = UriPathResolver.getPath(activity, uri);
                if (filePath != null) {
                    File file = new File(filePath);
                    files.add(file);
                }
                fileConsumer.accept(files);
            } catch (Exception e) {
                // Any exception in the single-URI branch is printed and logged, and the consumer
                // is not called.
                e.printStackTrace();
                LogServer.error(e);
            }
        }
    }

    /**
     * Save an image to the app cache directory
     *
     * @param bitmap 图片
     * @return 图片文件
     */
    public static File saveImage(Bitmap bitmap) {
        // Images go to <cacheDir>/DCIM/Thumbnail, created on first use; the cache dir can be
        // cleared by the system.
        String rootDir = App.getInstance().getCacheDir() + "/DCIM/";
        File saveFile = new File(rootDir, "Thumbnail");
        if (!saveFile.exists()) {
            saveFile.mkdirs();
        }
        // A random UUID name keeps successive saves from overwriting each other.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File file = new File(saveFile, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            //通过io流的方式来压缩保存图片
            boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The File is returned whether or not writing succeeded, since IOException is only
        // printed.
        return file;
    }

    /**
     * Save an video to MediaStore
     */
    public static void saveVideo(Context context, File file) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                MediaScannerConnection.scanFile(context,
                        new String[]{file.getAbsolutePath()},
                        new String[]{"video/*"},
                        (path, scannedUri) -> LogServer.debug("FileUtils","文件已存储至"+path));
            }else{
                ContentResolver contentResolver = context.getContentResolver();
                Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                long currentTime = System.currentTimeMillis();
                // Before Q a MediaStore row is inserted with the current time in all date columns,
                // and the returned URI is broadcast for scanning.
                ContentValues localContentValues = getVideoContentValues(file, currentTime);
                Uri uri = contentResolver.insert(contentUri, localContentValues);
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            }
        }catch (Exception e){
            // Any failure is logged with its stack trace and not rethrown, so callers can't tell
            // whether the video was registered.
            LogServer.debug("FileUtils", ExceptionsKt.stackTraceToString(e));
        }
    }

    public static void unzip(InputStream is,String targetDirectory) throws IOException{
        File targetDir = new File(targetDirectory);
        // The target is created before the checks, so a missing folder is made even if the stream
        // turns out to be null.
        if(!targetDir.exists()){
            targetDir.mkdirs();
        }
        if(!targetDir.isDirectory()){
            throw new IOException("Invalid Unzip destination "+targetDir);
        }
        if (is==null){
            throw new IOException("InputStream is null");
        }
        // Canonical form resolves "..", so an entry like "../x" ends outside this prefix and is
        // rejected before anything is written.
        String canonicalTarget = targetDir.getCanonicalPath();
        ZipInputStream zipIn = new ZipInputStream(is);
        ZipEntry ze = null;
        while((ze=zipIn.getNextEntry())!=null){
            final String dir = targetDir.getAbsolutePath() + File.separator + ze.getName();
            // reject entries that would be written outside the target directory
            String canonicalEntry = new File(dir).getCanonicalPath();
            // Equal to the target or under it with a separator; the separator keeps "/data/out2"
            // from passing as inside "/data/out".
            if (!canonicalEntry.equals(canonicalTarget) && !canonicalEntry.startsWith(canonicalTarget + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + ze.getName());
            }
            //create dir
            if(ze.getName().charAt(ze.getName().length()-1)==File.separatorChar){
                File zipFd = new File(dir);
                if(!zipFd.exists() && !zipFd.mkdirs()){
                    throw new IOException("Unable to create folder "+zipFd);
                }
                continue;
            }
            // The parent folder must already exist, made by the target itself or by an earlier
            // directory entry; otherwise FileOutputStream throws and unzip stops.
            FileOutputStream fOut = new FileOutputStream(dir);
            final int size = 1024;
            byte[] buffer = new byte[size];
            int len =0;
            while((len=zipIn.read(buffer))!=-1){
                fOut.write(buffer, 0, len);
            }
            //close this ZipEntry
            zipIn.closeEntry();
            fOut.close();
        }
    }

    public static void writeLog(String log,String logFileName) {

        // Nothing is written unless both storage permissions are granted; the call is then a
        // silent no-op.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)){
            File logFileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    "log");
            if (!logFileDir.exists()) {
                logFileDir.mkdirs();
            }
            File logFile = new File(logFileDir, logFileName);
            String s = "当前线程：" + Thread.currentThread().getName()+ ":" + Thread.currentThread().getId()+ "\n";
            // Each call appends two lines: the thread name and id, then a tab-separated record
            // whose "hh" pattern gives 12-hour clock hours.
            s += "涉密日志" + "\t" + Thread.currentThread().getName() + "\t" + DateUtil.format(new Date(), "yyyy-MM-dd hh:mm:ss") + "\t" + log + "\r\n";

            try {
            // The true flag opens in append mode, so the file in Downloads/log grows across calls.
            IOUtil.writeStr(new FileOutputStream(logFile,true),s);
            } catch (IOException e) {
            e.printStackTrace();
            }
        }
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long fileSize, SizeUnit sizeUnit) {
        // A negative size returns a fixed message instead of a number.
        if (fileSize < 0) return "找不到文件大小";
        double dFileSize = fileSize;
        String fileSizeString;
        if (sizeUnit == SizeUnit.Auto) {
            // Auto picks the largest unit not above the size: 1023 gives "1023B", 1536 gives
            // "1.50KB", 1048576 gives "1.00MB".
            if (dFileSize < 1024) sizeUnit = SizeUnit.Byte;
            else if (dFileSize < 1024 * 1024) sizeUnit = SizeUnit.KB;
            else if (dFileSize < 1024 * 1024 * 1024) sizeUnit = SizeUnit.MB;
            else if (dFileSize < 1024 * 1024 * 1024 * 1024.0) sizeUnit = SizeUnit.GB;
            else sizeUnit = SizeUnit.TB;
        }
        switch (sizeUnit) {
            case Byte:
                fileSizeString = fileSize + "B";
                break;
            case KB:
                // Locale.US fixes the decimal mark to a dot so output is the same on every device.
                fileSizeString = String.format(Locale.US, "%.2fKB", dFileSize / 1024);
                break;
            case MB:
                fileSizeString = String.format(Locale.US, "%.2fMB", dFileSize / (1024 * 1024));
                break;
            case GB:
                // The .0 factors keep the divisors in double math, since the TB divisor would
                // overflow int.
                fileSizeString = String.format(Locale.US, "%.2fGB", dFileSize / (1024 * 1024 * 1024.0));
                break;
            case TB:
                fileSizeString = String.format(Locale.US, "%.2fTB", dFileSize / (1024 * 1024 * 1024 * 1024.0));
                break;
            default:
                fileSizeString = fileSize + "B";
                break;
        }
        return fileSizeString;
    }

    /***
     * 字节换算
     */
    public static String getFileSize(long fileSize) {
        String fileSizeString = "";
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        // Same thresholds as the Number overload but with no unit suffix, so 1536 gives "1.5" and
        // the caller must know the unit.
        if (fileSize > (1024 * 1024)) {
            fileSizeString = nf.format((double) fileSize / (1024 * 1024));
        } else if (fileSize > 1024) {
            fileSizeString = nf.format(fileSize / 1024.0);
        } else {
            fileSizeString = nf.format(fileSize);
        }
        return fileSizeString;
    }

    /**
     * Target unit for formatFileSize; Auto is resolved there to one of the other five.
     */
    public enum SizeUnit {
        Byte,
        KB,
        MB,
        GB,
        TB,
        Auto,
    }

    public interface ChatBodyCallback {
        void success(ChatBody chatBody);
    }
}
