/*
 * Colours, radii and spacing come from attributes, with size defaults in dp. attachToViewpager
 * reads the page count and current page once, and each onPageSelected then moves the highlight and
 * redraws. Scroll progress is ignored, so the highlight jumps from dot to dot rather than sliding.
 */
package cn.jalroren.axchat.ui.view.image.previewlibrary.wight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import cn.jalroren.axchat.R;

/**
 * The page dots under the image preview: one dot per page, the current page's dot in
 * selectedColor. It follows a ViewPager once attached to it.
 */
public class BezierBannerView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedColor;
    private int unSelectedColor;
    private float selectedRadius;
    private float unSelectedRadius;
    private float spacing;
    private int count;
    private int current;

    public BezierBannerView(Context context) {
        this(context, null);
    }

    public BezierBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are dp converted to pixels: on a density-2 screen the selected radius
        // defaults to 8px and the spacing to 20px.
        float d = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BezierBannerView);
        selectedColor = a.getColor(R.styleable.BezierBannerView_selectedColor, 0xFFFFFFFF);
        unSelectedColor = a.getColor(R.styleable.BezierBannerView_unSelectedColor, 0x88FFFFFF);
        selectedRadius = a.getDimension(R.styleable.BezierBannerView_selectedRaduis, 4 * d);
        unSelectedRadius = a.getDimension(R.styleable.BezierBannerView_unSelectedRaduis, 3 * d);
        spacing = a.getDimension(R.styleable.BezierBannerView_spacing, 10 * d);
        a.recycle();
    }

    public void attachToViewpager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        // The count is read only here, so pages added to the adapter later show only after
        // attachToViewpager runs again. A missing adapter gives 0, which draws nothing.
        count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        current = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for a single page or none.
        if (count <= 1) {
            return;
        }
        // Centres the row of dot centres in the view: 5 dots with 10px spacing span 40px, so in a
        // 100px-wide view the first dot sits at x=30 and the last at x=70.
        float total = (count - 1) * spacing;
        float x = (getWidth() - total) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : unSelectedColor);
            // The selected dot also gets its own radius. Outer dots reach past the span by their
            // radius.
            canvas.drawCircle(x + i * spacing, y, i == current ? selectedRadius : unSelectedRadius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
