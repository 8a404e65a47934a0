package torrirex;

/**
 * A file found by SdkFileUtils.scanFile: its name and full path.
 */
public class ScannedFile {
    private final String name;
    private final String path;

    public ScannedFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
