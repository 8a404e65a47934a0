package torrirex;

/**
 * Applies one fixed scale to every entry through scaleY.
 */
public class ScaleYMapper implements Mapper {
    protected final EcPoint scale;

    public ScaleYMapper(EcPoint scale) {
        this.scale = scale;
    }

    @Override
    public ObjectEntry map(ObjectEntry entry) {
        return entry.scaleY(scale);
    }
}
