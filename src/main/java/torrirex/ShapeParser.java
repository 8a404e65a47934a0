/*
 * Parses one shape object from a Lottie animation's JSON by finding its "ty" type code and handing
 * the same reader to the matching parser. Fields read before "ty" are consumed here, so "d" is
 * only captured when it precedes "ty"; it is passed on to the "el" and "sr" parsers. Whatever
 * fields the sub-parser leaves unread are skipped before the object is closed. A missing or
 * unknown type yields null.
 */
package torrirex;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("ty", "d");

  private ShapeParser() {}

  @Nullable
  public static ShapeContentModel parse(
      JsonReader reader, AnimationComposition composition)
      throws IOException {
    ShapeContentModel shapeContent = null;
    reader.beginObject();
    // Default passed on when no "d" field appears before "ty".
    int d = 2;
    String type = null;
    // Read fields until the shape type is found; "d" holds the direction value if it comes first.
    findType:
    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          type = reader.nextString();
          // The labeled break leaves the loop as soon as the type is read, leaving the rest of the
          // object for the sub-parser.
          break findType;
        case 1:
          d = reader.nextInt();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }

    if (type == null) {
      // Reached only when the object has no "ty" field at all.
      return null;
    }

    switch (type) {
      case "gr":
        shapeContent = ShapeGroupParser.parse(reader, composition);
        break;
      case "st":
        shapeContent = ShapeStrokeParser.parse(reader, composition);
        break;
      case "gs":
        shapeContent = GradientStrokeParser.parse(reader, composition);
        break;
      case "fl":
        shapeContent = FillShapeParser.parse(reader, composition);
        break;
      case "sh":
        shapeContent = ShapePathParser.parse(reader, composition);
        break;
      case "gf":
        shapeContent = GradientFillParser.parse(reader, composition);
        break;
      case "tr":
        shapeContent = TransformParser.parse(reader, composition);
        break;
      case "tm":
        shapeContent = ShapeTrimPathParser.parse(reader, composition);
        break;
      case "el":
        shapeContent = ShapeDataParser.parse(reader, composition, d);
        break;
      case "rc":
        shapeContent = RectangleShapeParser.parse(reader, composition);
        break;
      case "rd":
        shapeContent = RoundedCornersParser.parse(reader, composition);
        break;
      case "sr":
        shapeContent = PolystarShapeParser.parse(reader, composition, d);
        break;
      case "mm":
        shapeContent = MergePathsParser.parse(reader);
        // The parsed model is still returned; the composition only records a warning.
        composition.addWarning("Animation contains merge paths. Merge paths are only " +
            "supported on KitKat+ and must be manually enabled by calling " +
            "enableMergePathsForKitKatAndAbove().");
        break;
      case "rp":
        shapeContent = RepeaterParser.parse(reader, composition);
        break;
      default:
        // An unknown type is logged, and the method returns null after its remaining fields are
        // skipped.
        ParseLogger.warning("Unknown shape type " + type);
    }

    // Discards any fields the sub-parser did not consume, so endObject finds the end of this
    // object.
    while (reader.hasNext()) {
      reader.skipValue();
    }
    reader.endObject();

    return shapeContent;
  }
}
