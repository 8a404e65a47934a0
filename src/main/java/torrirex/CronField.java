package torrirex;

import cn.hutool.cron.CronException;

/**
 * One field of a cron expression with its allowed range (CronMonthField: 1-12): parse reads a
 * whole number and checks that it lies in the range.
 */
public class CronField {
    protected final int min;
    protected final int max;

    public CronField(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int parse(String value) throws CronException {
        final int i;
        try {
            i = Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new CronException(e, "Invalid integer value: '{}'", value);
        }
        if (i < min || i > max) {
            throw new CronException("Value {} out of range: [{} , {}]", i, min, max);
        }
        return i;
    }
}
