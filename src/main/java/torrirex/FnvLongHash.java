/*
 * Supplies FNV string hashing as a Hutool bloom filter hash function.
 */
package torrirex;

import cn.hutool.bloomfilter.filter.AbstractFilter;
import cn.hutool.core.util.HashUtil;

public class FnvLongHash extends AbstractFilter {
    public FnvLongHash(long value, int count) {
        super(value, count);
    }

    /**
     * Hashes through HashUtil.fnvHash; both constructors only forward to AbstractFilter.
     */
    @Override
    public long hash(String str) {
        return HashUtil.fnvHash(str);
    }

    public FnvLongHash(long value) {
        super(value);
    }
}
