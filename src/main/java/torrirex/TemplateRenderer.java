package torrirex;

import java.io.File;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Map;

/**
 * Template renderer.
 */
public interface TemplateRenderer {

    /**
     * render string.
     *
     * @param map model.
     * @return template output string.
     */
    String render(Map<?, ?> map);

    /**
     * render to output stream.
     *
     * @param map model.
     * @param os  output stream.
     */
    void render(Map<?, ?> map, OutputStream os);

    /**
     * render to writer.
     *
     * @param map model.
     * @param writer writer.
     */
    void render(Map<?, ?> map, Writer writer);

    /**
     * render to file.
     *
     * @param map model.
     * @param file target file.
     */
    void render(Map<?, ?> map, File file);

}
