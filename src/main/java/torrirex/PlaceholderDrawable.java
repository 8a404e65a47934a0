/*
 * Paints a solid rectangle over the whole bounds and centres the short label on it. The label and
 * colour are fixed at construction, while the text size follows the bounds at each draw.
 */
package torrirex;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The avatar drawn while a picture loads or when there is none: the last two characters of the
 * name (one for a name of one), white on a colour chosen by the name.
 */
public class PlaceholderDrawable extends Drawable {

    private static final int[] COLORS = {0xFF548BEA, 0xFF4CAF82, 0xFFF0A040, 0xFFE0645A, 0xFF8C6CD8, 0xFF3FB3C6};

    private final String text;
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PlaceholderDrawable(String name) {
        String value = name == null ? "" : name.trim();
        // For "Li Lei" the label is "ei". A name that trims to empty gives no label, so only the
        // background is drawn.
        this.text = value.length() > 2 ? value.substring(value.length() - 2) : value;
        // The index comes from the trimmed name's hash, so the same name always gets the same one
        // of the six colours.
        background.setColor(COLORS[Math.abs(value.hashCode()) % COLORS.length]);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.drawRect(bounds, background);
        if (text.isEmpty()) {
            return;
        }
        // The text size is 36% of the shorter side, so bounds of 100 by 80 give 28.8.
        textPaint.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.36f);
        // ascent is negative and descent positive, so subtracting their half-sum lowers the
        // baseline until the glyphs sit centred on exactCenterY.
        float y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, bounds.exactCenterX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        background.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        background.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
