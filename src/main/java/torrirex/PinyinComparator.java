package torrirex;

import java.util.Comparator;
import java.util.Map;

import cn.jalroren.axchat.ui.view.pinyin.PinyinUtils;

/**
 * Orders member rows by the pinyin of their userName: by initial letter A-Z, rows whose name is
 * empty or starts with anything else ("#") last, then by the whole pinyin. This is the grouping
 * the pinyin list adapter draws its letter headers from, so each letter forms one run.
 */
public class PinyinComparator implements Comparator<Map<String, Object>> {

    @Override
    public int compare(Map<String, Object> o1, Map<String, Object> o2) {
        String p1 = pinyin(o1);
        String p2 = pinyin(o2);
        String l1 = letter(p1);
        String l2 = letter(p2);
        if (!l1.equals(l2)) {
            if ("#".equals(l1)) {
                return 1;
            }
            if ("#".equals(l2)) {
                return -1;
            }
            return l1.compareTo(l2);
        }
        return p1.compareTo(p2);
    }

    private static String pinyin(Map<String, Object> row) {
        Object name = row.get("userName");
        if (name == null || name.toString().isEmpty()) {
            return "";
        }
        String p = PinyinUtils.getPingYin(name.toString());
        return p == null ? "" : p.toUpperCase();
    }

    private static String letter(String pinyin) {
        if (pinyin.isEmpty()) {
            return "#";
        }
        String first = pinyin.substring(0, 1);
        return first.matches("[A-Z]") ? first : "#";
    }
}
