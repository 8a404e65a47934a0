/*
 * Replaces text at a position with the value of the longest matching key from the given pairs, and
 * returns how many characters it consumed.
 */
package torrirex;

import cn.hutool.core.text.replacer.StrReplacer;
import cn.hutool.core.text.StrBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class LookupReplacer extends StrReplacer  {
    private final Map<String, String> lookupMap = new HashMap<>();

    private final Set<Character> prefixSet = new HashSet<>();

    private final int maxLength;
    private final int minLength;

    /**
     * Each pair gives the key at index 0 and the replacement at index 1, and keys must be
     * non-empty because charAt(0) is read. A later duplicate key overwrites the earlier value.
     * With no pairs, minLength stays Integer.MAX_VALUE, so replace never matches.
     */
    public LookupReplacer(String[]... pairs) {
        int max = 0;
        int min = Integer.MAX_VALUE;
        for (String[] pair : pairs) {
            String key = pair[0];
            lookupMap.put(key, pair[1]);
            prefixSet.add(key.charAt(0));

            int len = key.length();
            if (len > max) {
                max = len;
            }
            if (len < min) {
                min = len;
            }
        }
        this.maxLength = max;
        this.minLength = min;
    }

    @Override
    public int replace(CharSequence c, int pos, StrBuilder out) {
        // Checking the first character skips all substring lookups when no key can start here.
        if (prefixSet.contains(c.charAt(pos))) {
            int max = maxLength;
            // Clamps the longest try to the text that remains. For example, with keys of length 2
            // and 4 at pos 8 of a 10-character text, only length 2 is tried.
            if (pos + max > c.length()) {
                max = c.length() - pos;
            }
            // 减小长度进行查找
            for (int i = max; i >= minLength; --i) {
                CharSequence subSeq = c.subSequence(pos, pos + i);
                final String result = lookupMap.get(subSeq.toString());
                if (result != null) {
                    out.append(result);
                    return i;
                }
            }
        }
        return 0;
    }
}
