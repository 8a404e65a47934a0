/*
 * A Velocity resource loader that treats the requested resource name itself as the template text
 * and returns it as a UTF-8 stream. Its resources never count as modified and report a
 * last-modified time of 0.
 */
package torrirex;

import cn.hutool.core.io.IoUtil;
import cn.hutool.core.util.CharsetUtil;
import java.io.InputStream;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.velocity.exception.ResourceNotFoundException;
import org.apache.velocity.runtime.resource.Resource;
import org.apache.velocity.runtime.resource.loader.ResourceLoader;

/**
 * Extension to {@link ResourceLoader} which takes a string
 *
 * @see ResourceLoader
 */
public class StringResourceLoader extends ResourceLoader {

    /**
     * The configuration is ignored because this loader has no settings.
     */
    @Override
    public void init(ExtendedProperties configuration) {
    }

    @Override
    public InputStream getResourceStream(String source)
            throws ResourceNotFoundException {
        // No lookup takes place, so this method builds the stream from the name and never throws
        // ResourceNotFoundException.
        return IoUtil.toStream(source, CharsetUtil.CHARSET_UTF_8);
    }

    @Override
    public boolean isSourceModified(Resource resource) {
        // Always false, so a template that has been loaded is never reloaded.
        return false;
    }

    @Override
    public long getLastModified(Resource resource) {
        return 0;
    }

}
