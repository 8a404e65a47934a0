/*
 * Month cron field bounded to 1–12 by the superclass. parse first tries the superclass parser, and
 * if that throws for any reason it matches three-letter month names case-insensitively. An unknown
 * name ends in a CronException.
 */
package torrirex;

import cn.hutool.cron.CronException;

/**
 * 月字段，例如：1-12 或者 JAN-DEC
 */
public class CronMonthField extends CronField {
    /** 月字段的别名 */
    private static final String[] ALIASES = { "jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec" };

    public CronMonthField() {
        super(1, 12);
    }

    /**
     * 解析别名定义值
     *
     * @param value 月字段上的别名
     * @return 值
     */
    private int parseAlias(final String value) throws CronException {
        for (int i = 0; i < ALIASES.length; i++) {
            if (ALIASES[i].equalsIgnoreCase(value)) {
                // The index is zero-based but months start at 1, so "mar" at index 2 returns 3.
                return i + 1;
            }
        }
        throw new CronException("Invalid month alias: {}", value);
    }

    @Override
    public int parse(String value) throws CronException {
        try {
            return super.parse(value);
        } catch (final Exception e) {
            // 尝试在别名中找到值
            return parseAlias(value);
        }
    }
}
