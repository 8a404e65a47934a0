/*
 * Stand-in for com.github.chrisbanes.photoview.PhotoView (chrisbanes' PhotoView, served only by
 * JitPack, not by the registry). It hands the zoom/pan work on to io.getstream.photoview
 * (io.getstream:photoview, a maintained port of the same library): its PhotoView class is final,
 * so this view does what that one does, an AppCompatImageView driven by the port's
 * PhotoViewAttacher. Click and long-click listeners go through the attacher, as in the original.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import io.getstream.photoview.PhotoViewAttacher;

public class PhotoView extends AppCompatImageView {

    private PhotoViewAttacher attacher;
    private ScaleType pendingScaleType;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        attacher = new PhotoViewAttacher(this);
        // The attacher draws through the image matrix, so the view itself must use MATRIX.
        super.setScaleType(ScaleType.MATRIX);
        if (pendingScaleType != null) {
            setScaleType(pendingScaleType);
            pendingScaleType = null;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return attacher != null ? attacher.getScaleType() : super.getScaleType();
    }

    @Override
    public Matrix getImageMatrix() {
        return attacher != null ? attacher.getImageMatrix$photoview_release() : super.getImageMatrix();
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        if (attacher != null) {
            attacher.setOnLongClickListener(l);
        } else {
            super.setOnLongClickListener(l);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        if (attacher != null) {
            attacher.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (attacher == null) {
            // Called by the ImageView constructor before the attacher exists.
            pendingScaleType = scaleType;
        } else {
            attacher.setScaleType(scaleType);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed && attacher != null) {
            attacher.update();
        }
        return changed;
    }
}
