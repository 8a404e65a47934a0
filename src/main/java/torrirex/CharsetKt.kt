/*
 * Private inline helper that looks up a Charset by its name.
 */
package torrirex

import java.nio.charset.Charset

@InlineOnly
private inline fun charset(charsetName: String): Charset = Charset.forName(charsetName)
