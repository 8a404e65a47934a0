/*
 * Creates a PrecomputedText.Params.Builder for the given paint; callers configure and build it.
 */
package torrirex;

import android.text.PrecomputedText;
import android.text.TextPaint;

public final class TextParamsFactory {

    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
