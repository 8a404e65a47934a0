/*
 * The radius comes from the layout attribute or from setRadius. On each draw the canvas is clipped
 * to a rounded rectangle the size of the view, the children draw inside it, and then the canvas is
 * restored.
 */
package cn.jalroren.axchat.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cn.jalroren.axchat.R;

/**
 * A FrameLayout that clips its children to rounded corners of radius mRadius.
 */
public class RoundRadiusLayout extends FrameLayout {
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundRadiusLayout(Context context) {
        this(context, null);
    }

    public RoundRadiusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRadiusLayout);
        // Defaults to 0 when the attribute is absent, which leaves drawing unclipped.
        radius = a.getDimension(R.styleable.RoundRadiusLayout_mRadius, 0f);
        a.recycle();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A zero or negative radius skips the path work and draws exactly like a plain
        // FrameLayout.
        if (radius <= 0f) {
            super.dispatchDraw(canvas);
            return;
        }
        // The path and rect are fields rebuilt from the current size on every draw, so a resize
        // needs no extra handling.
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count keeps the clip from reaching anything the parent draws
        // after this view.
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
