/*
 * Custom View that draws a circular progress indicator: a full background ring, then a foreground
 * arc that starts at the top and sweeps clockwise in proportion to progress out of 100, with the
 * percentage centred as text. Sizes and colors come from the TasksCompletedView styleable
 * attributes, read once in the constructor, and initVariable then builds the paints from them.
 * setProgress stores the value and invalidates the view so onDraw repaints.
 */
package com.dream.dj.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dream.dj.R;

public class CompletedView extends View {

    private int mTotalProgress = 100; //最大进度
    private int mProgress; //当前进度
    private float mStrokeWidth; //画笔宽度
    private float mRadius; //圆的半径
    private int mCircleColor; //圆形颜色
    private int mRingColor; //圆环颜色
    private int mRingBgColor; //圆环背景颜色
    private Paint mCirclePaint; //圆形颜色画笔
    private Paint mRingPaint, mRingPaintBg; //圆环颜色画笔
    private Paint mTextPaint;   //进度百分比颜色画笔
    private float mRingRadius; //有效进度环的半径

    private int mXCenter;
    private int mYCenter;

    private float mTxtHeight, mTxtWidth;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initVariable, because the paints copy their colors,
        // stroke width and text size.
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        mRadius = typedArray.getDimension(R.styleable.TasksCompletedView_radius, 80);
        mStrokeWidth = typedArray.getDimension(R.styleable.TasksCompletedView_strokeWidth, 10);
        mCircleColor = typedArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        mRingColor = typedArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        mRingBgColor = typedArray.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);
        // Places the stroke centre half a stroke outside mRadius; e.g. radius 80 and stroke 10
        // give 85, so the ring's inner edge lies at 80.
        mRingRadius = mRadius + mStrokeWidth/2;
    }

    private void initVariable() {
        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(mRadius/2);  //相对于圆环字体为半径的一半

        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // The ceiled line height is used in onDraw, where a quarter of it added to the centre
        // approximates vertical centering of the digits.
        mTxtHeight = (int)Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Recomputed on every draw, so the ring stays centred after the view is resized.
        mXCenter = getWidth() / 2;
        mYCenter = getHeight() / 2;

        canvas.drawColor(Color.TRANSPARENT);

        // 绘制圆环背景
        RectF oval2 = new RectF();
        oval2.left = (mXCenter - mRingRadius );
        oval2.top = (mYCenter - mRingRadius );
        oval2.right = (mRingRadius * 2 + (mXCenter - mRingRadius));
        oval2.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius));
        canvas.drawArc(oval2, 0, 360, false, mRingPaintBg);

        // At zero or below, only the background ring is drawn, with no arc and no text.
        if(mProgress > 0){
            RectF oval = new RectF();
            oval.left = (mXCenter - mRingRadius );
            oval.top = (mYCenter - mRingRadius );
            oval.right = (mRingRadius * 2 + (mXCenter - mRingRadius));
            oval.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius));
            // Sweep is progress/100 of a full turn from -90 degrees (top); e.g. 25 draws 90
            // degrees from 12 to 3 o'clock. Values above 100 give sweeps beyond 360.
            canvas.drawArc(oval, -90, ((float) mProgress / mTotalProgress)*360, false, mRingPaint);

            //绘制进度百分比
            String tmpText = mProgress + "%"; //  文字

            mTxtWidth = mTextPaint.measureText(tmpText, 0, tmpText.length());
            canvas.drawText(tmpText, mXCenter - mTxtWidth/2, mYCenter + mTxtHeight/4, mTextPaint);
        }

    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

}
