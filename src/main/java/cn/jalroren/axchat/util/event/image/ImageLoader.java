/*
 * Declares the operations the app uses to put remote or local images into ImageView objects: plain
 * loads, sized loads, loads with a text-based placeholder or a failure drawable, SVG display and
 * cache clearing.
 */
package cn.jalroren.axchat.util.event.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Extending Serializable means implementations can be written with Java serialization, so their
 * fields must be serializable too.
 */
public interface ImageLoader extends Serializable {

    void displayImages(Context context, String path, ImageView img, Drawable failedDrawable, int width, int height);

    void refreshImages(Context context,String path, ImageView img);

    /**
     * The text is used by the implementation to build a placeholder drawable.
     */
    void displayImages(Context context, String path, ImageView img, String drawableText, int width, int height);

    void refreshImages(Context context,String path, ImageView img, String text, int width, int height);

    void displaySvg(String url, ImageView imageView);

    /**
     * @param path   网络图片路径
     * @param img    展示图片的ImageView
     */
    void displayImages(Context context, String path, ImageView img,int width,int height);

    void displayImages(Context context, String path, ImageView img);

    /**
     * The radius is meant for rounded corners.
     */
    void displayImages(Context context, String path, ImageView img, int radius);

    /**
     * 清空缓存
     */
    void clearMemoryCache();
}
