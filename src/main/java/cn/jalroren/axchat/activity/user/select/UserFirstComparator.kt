/*
 * Outermost tie-breaker: when the wrapped comparator returns zero, users sort ahead of other
 * types; otherwise its result stands.
 */
package cn.jalroren.axchat.activity.user.select

class UserFirstComparator(private val previousComparator:  Comparator<SelectItem>): Comparator<SelectItem> {
    override fun compare(o1: SelectItem, o2: SelectItem): Int {
        return previousComparator.compare(o1,o2).run {
            if (this == 0) {
                compareValues(o2.type == ItemType.User, o1.type == ItemType.User)
            } else {
                this
            }
        }
    }
}
