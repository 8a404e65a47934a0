/*
 * Implements the ImageLoader interface by passing every load to a shared CoilImageLoader. Each
 * forwarding method calls its load method with the view, path, optional text, optional size and
 * two drawable slots, plus the constant 18. The text-taking overloads build a PlaceholderDrawable
 * from the text and pass it in both drawable slots. The nested RoundedCornersTransformation is a
 * separate Glide bitmap transformation that center-crops and then rounds corners, keyed by its
 * radius.
 */
package cn.jalroren.axchat.util.event.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.jalroren.axchat.utils.CoilImageLoader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import torrirex.SizeUtils;
import torrirex.PlaceholderDrawable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class GlideImageLoader implements ImageLoader {

    /**
     * Public and not final, so outside code can replace the loader that every method here forwards
     * to. It starts as the singleton instance.
     */
    public CoilImageLoader coilImageLoader = CoilImageLoader.INSTANCE;

    @Override
    public void displayImages(Context context, String path, final ImageView img, Drawable failedDrawable, int width, int height) {
       // The caller's size goes through unchanged, and the failure drawable fills both drawable
       // slots.
       coilImageLoader.load(img,path,null,width,height,failedDrawable,failedDrawable,18);
    }

    @Override
    public void refreshImages(Context context,String path, final ImageView img) {
        // Only the view and path are given; text, size and both drawables are passed as null.
        coilImageLoader.load(img,path,null,null,null,null, null, 18);
    }

    @Override
    public void displayImages(Context context, String path, final ImageView img, String drawableText, int width, int height) {

        // In this overload the size arrives in dp and is converted to pixels before loading.
        int widthPx = SizeUtils.dipToPx(context, width);
        int heightPx = SizeUtils.dipToPx(context, height);

        // The placeholder is built before the null check, so it is created even when no load
        // follows.
        PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(drawableText);
        // A null view skips the load entirely, so no work is queued for it.
        if (img != null) {

            coilImageLoader.load(img,path,drawableText,widthPx,heightPx,placeholderDrawable, placeholderDrawable,18);
        }
    }

    @Override
    public void refreshImages(Context context,String path, final ImageView img, String text, int width, int height) {
        PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable(text);
        // Unlike the displayImages overload with text, this one passes width and height as
        // received, with no dp conversion and no null check on the view.
        coilImageLoader.load(img,path,text,width,height,placeholderDrawable, placeholderDrawable,18);
    }

    @Override
    public void displaySvg(String path, final ImageView img) {
    }

    @Override
    public void displayImages(Context context, String path, final ImageView img, final int width, final int height) {


        // A null view is ignored rather than handed to the loader.
        if (img != null) {

            coilImageLoader.load(img,path,null,width,height,null, null, 18);
        }
    }


    @Override
    public void displayImages(Context context, String path, final ImageView img) {

        coilImageLoader.load(img,path,null,null,null,null, null, 18);
    }

    @Override
    public void displayImages(Context context, String path, final ImageView img, int radius) {
        coilImageLoader.load(img,path,null,null,null,null, null, 18);

    }

    /**
     * An inner (non-static) class, so each instance is tied to an enclosing GlideImageLoader.
     */
    public class RoundedCornersTransformation extends BitmapTransformation {

        private final String ID = RoundedCornersTransformation.class.getName();
        /**
         * These bytes are fed into the disk cache key, encoded with Glide's Key.CHARSET.
         */
        private final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
        private final int roundingRadius;

        public RoundedCornersTransformation(int roundingRadius) {
            // A zero or negative radius fails here with an IllegalArgumentException from Glide's
            // Preconditions.
            Preconditions.checkArgument(roundingRadius > 0,
                    "roundingRadius must be greater than 0.");
            this.roundingRadius = roundingRadius;
        }

        @Override
        public boolean equals(Object o) {
            // Equality depends only on the radius, so two instances built with radius 8 are equal
            // and Glide can treat their cached results as the same.
            if (o instanceof RoundedCornersTransformation) {
                RoundedCornersTransformation other = (RoundedCornersTransformation) o;
                return roundingRadius == other.roundingRadius;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Combines the class-name hash with the radius hash, matching equals, which also
            // compares only the radius.
            return Util.hashCode(ID.hashCode(), Util.hashCode(roundingRadius));
        }

        @Override
        public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                                   int outWidth, int outHeight) {
            // The image is cropped to outWidth by outHeight first, so the corners are rounded on
            // the final size rather than on the source bitmap.
            Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
            return TransformationUtils.roundedCorners(pool, bitmap, roundingRadius);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID_BYTES);

            // The radius is written as four big-endian bytes, for example 8 becomes 00 00 00 08,
            // so different radii give different disk keys.
            byte[] radiusData = ByteBuffer.allocate(4).putInt(roundingRadius).array();
            messageDigest.update(radiusData);
        }
    }

    @Override
    public void clearMemoryCache() {

    }
}
