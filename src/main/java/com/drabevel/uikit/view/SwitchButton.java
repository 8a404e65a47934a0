/*
 * A custom-drawn toggle whose state lives in one boolean: a click flips it, redraws and notifies,
 * while onDraw paints a rounded track and a white knob at the end that matches the state.
 */
package com.drabevel.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a click flips it and tells the listener; setChecked sets it without telling.
 */
public class SwitchButton extends View {

    public interface OnChangedListener {
        void OnChanged(View v, boolean isChoose);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean choose;
    private OnChangedListener listener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // The state is flipped before the listener runs, so OnChanged receives the new value.
        setOnClickListener(v -> {
            choose = !choose;
            invalidate();
            if (listener != null) {
                listener.OnChanged(this, choose);
            }
        });
    }

    public void setChecked(boolean checked) {
        choose = checked;
        invalidate();
    }

    public boolean isChoose() {
        return choose;
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The wanted size is 48 by 28 dp, e.g. 96 by 56 px at density 2, which resolveSize gives
        // up to the parent's exact or maximum size.
        setMeasuredDimension(resolveSize((int) (48 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        rect.set(0, 0, getWidth(), h);
        paint.setColor(choose ? Color.rgb(0x2F, 0x7B, 0xF5) : Color.rgb(0xC8, 0xC8, 0xC8));
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        // The knob sits half the height in from the chosen end: for 96 by 56 px its centre is at x
        // 68 when on and 28 when off, with radius 25 leaving 3 px of track.
        float cx = choose ? getWidth() - h / 2 : h / 2;
        canvas.drawCircle(cx, h / 2, h / 2 - 3, paint);
    }
}
