/*
 * Starts its drawable's animation when the view is attached to a window, so an animated drawable
 * set beforehand begins playing once the view is shown.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The strategy check's animated picture: an ImageView that runs an animated drawable it is given.
 */
public class KoalGifImageView extends ImageView {

    public KoalGifImageView(Context context) {
        super(context);
    }

    public KoalGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KoalGifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A drawable that is not Animatable is shown as a still picture; a drawable set after
        // attachment is not started here.
        if (getDrawable() instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) getDrawable()).start();
        }
    }
}
