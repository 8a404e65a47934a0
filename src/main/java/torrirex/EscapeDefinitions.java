package torrirex;

import cn.hutool.core.text.escape.Html4Escape;

/**
 * hutool's HTML 4 escape tables (basic, ISO-8859-1, HTML 4.0 extended), which hutool keeps
 * protected in Html4Escape, made readable for HtmlUnescaper.
 */
public final class EscapeDefinitions extends Html4Escape {
    public static final String[][] BASIC_ESCAPE = Html4Escape.BASIC_ESCAPE;
    public static final String[][] ISO8859_1_ESCAPE = Html4Escape.ISO8859_1_ESCAPE;
    public static final String[][] HTML40_EXTENDED_ESCAPE = Html4Escape.HTML40_EXTENDED_ESCAPE;

    private EscapeDefinitions() {
    }
}
