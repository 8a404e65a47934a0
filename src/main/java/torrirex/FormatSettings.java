/*
 * Supplies the locale, pattern string and time zone used for formatting.
 */
package torrirex;

import java.util.Locale;
import java.util.TimeZone;

public interface FormatSettings {
    Locale getLocale();

    String getPattern();

    TimeZone getTimeZone();
}
