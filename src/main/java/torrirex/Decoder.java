package torrirex;

import org.apache.commons.codec.DecoderException;

/**
 * Turns one object into its decoded form, failing with DecoderException.
 */
public interface Decoder
{
    Object decode(final Object value) throws DecoderException;
}
