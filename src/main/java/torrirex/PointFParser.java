/*
 * Singleton parser that reads a point from a JSON reader by passing the reader and the scale
 * factor to JsonUtils.jsonToPoint.
 */
package torrirex;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  /**
   * Because the constructor is private, other code uses INSTANCE.
   */
  private PointFParser() {
  }

  @Override
  public PointF parse(JsonReader reader, float scale) throws IOException {
    return JsonUtils.jsonToPoint(reader, scale);
  }
}
