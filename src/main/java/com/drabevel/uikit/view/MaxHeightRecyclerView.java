/*
 * Caps a RecyclerView's measured height at the koal_maxHeight attribute, read by the two
 * constructors that take attributes; onMeasure swaps the parent's height spec for an AT_MOST spec
 * at that cap.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.uikit.R;

/**
 * 最大高度的RecyclerView
 */
public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * Zero or negative means no cap; the Context-only constructor never reads attributes, so it
     * stays 0 and the parent's spec passes through unchanged.
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.koal_MaxHeightRecyclerView);
        // getLayoutDimension also accepts match_parent (-1) and wrap_content (-2); both fail the
        // mMaxHeight > 0 test, and a missing attribute keeps the current 0.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.koal_MaxHeightRecyclerView_koal_maxHeight, mMaxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The cap replaces the parent's spec, bounded by any smaller parent limit: with a 300px cap
        // and a parent giving EXACTLY 500px, the list measures at most 300px.
        int cappedHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED
                ? mMaxHeight
                : Math.min(mMaxHeight, MeasureSpec.getSize(heightSpec));
        // With an UNSPECIFIED parent and a 300px cap, the spec becomes AT_MOST 300.
        int maxHeightSpec = mMaxHeight > 0
                ? MeasureSpec.makeMeasureSpec(cappedHeight, MeasureSpec.AT_MOST)
                : heightSpec;
        super.onMeasure(widthSpec, maxHeightSpec);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }


}
