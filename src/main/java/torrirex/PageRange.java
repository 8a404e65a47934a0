package torrirex;

/**
 * One run of pages to print, first and last page included (used by
 * PrintPageCalculator, which reads the two fields directly).
 */
public class PageRange {
    public final int start;
    public final int end;

    public PageRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
