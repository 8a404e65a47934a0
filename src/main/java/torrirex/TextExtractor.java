package torrirex;

/**
 * Picks a value out of a line of command output (used by PingExecutor, which
 * reads "from ", "ttl=" and "time=" fields of a ping reply).
 */
public final class TextExtractor {
    private TextExtractor() {
    }

    /**
     * The text after the first start marker, up to the next end marker (or to the end of the line
     * when there is none); null when the start marker is missing.
     */
    public static String extract(String text, String start, String end) {
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? text.substring(from) : text.substring(from, to);
    }
}
