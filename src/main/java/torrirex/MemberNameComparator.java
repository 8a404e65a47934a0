package torrirex;

import java.util.Comparator;

/**
 * Orders members for the indexed member lists: by the initial of their name's pinyin A-Z, "#"
 * (no letter initial) last, then by the whole pinyin.
 */
public class MemberNameComparator implements Comparator<MemberInfo> {
    @Override
    public int compare(MemberInfo o1, MemberInfo o2) {
        String l1 = o1.getUserPinyinInitial();
        String l2 = o2.getUserPinyinInitial();
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        String p1 = o1.getUserPinyin() == null ? "" : o1.getUserPinyin().toUpperCase();
        String p2 = o2.getUserPinyin() == null ? "" : o2.getUserPinyin().toUpperCase();
        return p1.compareTo(p2);
    }
}
