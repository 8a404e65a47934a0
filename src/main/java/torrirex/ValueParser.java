package torrirex;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * Reads one value of an animation's JSON (lottie's own parser interface is package-private).
 * Used by PointFParser.
 */
public interface ValueParser<V> {
    V parse(JsonReader reader, float scale) throws IOException;
}
