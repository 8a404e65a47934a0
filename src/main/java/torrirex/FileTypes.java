/*
 * Filename helpers that split off the text after the last dot and classify a file as image or
 * video by that extension. isImage and isVideo both call getExt, so they rely on its lowercasing
 * and return false when a name is null, empty or has no dot.
 */
package torrirex;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class FileTypes {

    //获取文件类型
    public static String getExt(String filename){

        if (TextUtils.isEmpty(filename)){
            return null;
        }
        // The last dot is used, so "a.tar.gz" gives "gz", while a trailing dot gives an empty
        // extension.
        int i = filename.lastIndexOf(".");
        if (i!=-1){
            int index = i+1;
            return filename.substring(index).toLowerCase(Locale.CHINA);
        }
        return null;
    }


    //获取无后缀的文件名
    public static @NotNull String getNoExtName(String fileName){

        if (TextUtils.isEmpty(fileName)){
            return "";
        }
        int i = fileName.lastIndexOf(".");
        if (i!=-1){
            return fileName.substring(0,i);
        }
        // A name without any dot yields an empty string rather than the name itself.
        return "";
    }


    public static boolean isImage(String filePath) {
        String fileType = getExt(filePath);
        if (StringUtils.isEmpty(fileType)) {
            return false;
        }
        // The extension is matched exactly after lowercasing, so "photo.PNG" matches the "png"
        // entry.
        String[] image_types = {"xbm","tif","pjp","svgz","jpg","jpeg","ico","tiff",".gif","svg","jfif","webp","png","bmp","pjpeg","avif",
                "XBM","tif","pjp","svgz","jpg","jpeg","ico","tiff","gif","svg","jfif","webp","png","bmp","pjpeg","avif"};
        List<String> imageList = Arrays.asList(image_types);
        return imageList.contains(fileType);
    }


    public static boolean isVideo(String filePath) {
        String fileType = getExt(filePath);
        if (StringUtils.isEmpty(fileType)) {
            return false;
        }
        String[] video_types = {"swv","flv","mp4","rmvb","avi","mpeg","ra","ram","mov","wmv", "swv","mp4","rmvb","3g2","mj2"};
        List<String> videoList = Arrays.asList(video_types);
        return videoList.contains(fileType);
    }

}
