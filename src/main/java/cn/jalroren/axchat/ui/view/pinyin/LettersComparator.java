/*
 * Orders letter-tagged items by their sort letters, treating "#" and "@" as special buckets and
 * comparing every other letter as a plain string.
 */
package cn.jalroren.axchat.ui.view.pinyin;

import java.util.Comparator;
import java.util.Map;

public class LettersComparator implements Comparator<AZItemEntity<Map<String,Object>>> {

	public int compare(AZItemEntity<Map<String,Object>> o1, AZItemEntity<Map<String,Object>> o2) {

		// 对首字母是#和@进行单独处理：#排在最前，@排在最后，其余按字母升序
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		} else if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return 1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return -1;
		} else {
			// Remaining letters use String.compareTo, giving ascending order by character code.
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
