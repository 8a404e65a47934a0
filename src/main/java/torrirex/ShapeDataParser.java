/*
 * Reads one shape's fields from a Lottie JSON object into ShapePathData. The caller must already
 * have entered the object and closes it afterwards, since parse only loops over the fields.
 */
package torrirex;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeDataParser
{
    /**
     * The option indices are the case labels below, so reordering these keys changes which branch
     * handles each one.
     */
    private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "p", "s", "hd", "d");

    private ShapeDataParser() {}

    public static ShapePathData parse(JsonReader reader, AnimationComposition composition, int trimPathMultiplier) throws IOException
    {
        String name = null;
        // A trimPathMultiplier of 3 sets the default, which a "d" field then overrides; for
        // example, "d": 2 makes it false.
        boolean hasPath = trimPathMultiplier == 3;
        boolean hidden = false;
        AnimatableValue<PointF, PointF> sizeAnimatable = null;
        PointFKeyframeAnimation position = null;

        while (reader.hasNext())
        {
            switch (reader.selectName(NAMES))
            {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    sizeAnimatable = SplitPathParser.parseSplitPath(reader, composition);
                    break;
                case 2:
                    position = PointValueParser.parsePoint(reader, composition);
                    break;
                case 3:
                    hidden = reader.nextBoolean();
                    break;
                case 4:
                    hasPath = reader.nextInt() == 3;
                    break;
                // Unknown keys are skipped together with their values so the loop can go on to the
                // next field.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        return new ShapePathData(name, sizeAnimatable, position, hasPath, hidden);
    }
}
