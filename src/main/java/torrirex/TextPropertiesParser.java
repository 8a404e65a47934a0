/*
 * Reads a Lottie text-properties JSON object. The outer key "a" holds a nested object whose fc,
 * sc, sw and t keys become fill color, stroke color, stroke width and tracking in a TextStyle2.
 * Each is parsed through PointValueParser, and unknown keys at either level are skipped.
 */
package torrirex;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextPropertiesParser {
    /**
     * Option order fixes the indexes selectName returns: 0 fc, 1 sc, 2 sw, 3 t.
     */
    private static final JsonReader.Options ANIMATABLE_PROPERTIES_NAMES = JsonReader.Options.of("fc", "sc", "sw", "t");
    private static final JsonReader.Options PROPERTIES_NAMES = JsonReader.Options.of("a");

    private TextPropertiesParser() {
    }

    public static TextStyle2 parse(JsonReader reader, AnimationComposition composition) throws IOException {
        TextStyle2 animatableTextProperties = null;
        reader.beginObject();
        while (reader.hasNext()) {
            // Any other key falls to the skip branch. If "a" appears more than once, the last one
            // wins.
            if (reader.selectName(PROPERTIES_NAMES) == 0) {
                animatableTextProperties = parseAnimatableTextProperties(reader, composition);
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object without "a" still yields a TextStyle2 with all four parts null, so callers
        // never get null.
        return animatableTextProperties == null ? new TextStyle2(null, null, null, null) : animatableTextProperties;
    }

    private static TextStyle2 parseAnimatableTextProperties(JsonReader reader, AnimationComposition composition) throws IOException {
        AnimatableFloatValue strokeWidth = null;
        AnimatableFloatValue tracking = null;
        reader.beginObject();
        AnimatableColorValue fillColor = null;
        AnimatableColorValue strokeColor = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(ANIMATABLE_PROPERTIES_NAMES);
            if (selectName == 0) {
                fillColor = PointValueParser.parseColor(reader, composition);
            } else if (selectName == 1) {
                strokeColor = PointValueParser.parseColor(reader, composition);
            } else if (selectName == 2) {
                strokeWidth = PointValueParser.parseFloat(reader, composition);
            } else if (selectName == 3) {
                tracking = PointValueParser.parseFloat(reader, composition);
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        // Keys missing from the nested object leave their value null.
        reader.endObject();
        return new TextStyle2(fillColor, strokeColor, strokeWidth, tracking);
    }
}
