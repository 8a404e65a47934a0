/*
 * Chains onto a previous comparator, ordering departments ahead of other types only when that
 * comparator reports a tie; otherwise its result stands.
 */
package cn.jalroren.axchat.activity.user.select

class DepartmentFirstComparator(private val previousComparator: Comparator<SelectItem>):  Comparator<SelectItem> {
    override fun compare(o1: SelectItem, o2: SelectItem): Int {
        return  previousComparator.compare(o1,o2).run {
            if (this == 0) {
                compareValues(o2.type == ItemType.Department, o1.type == ItemType.Department)
            } else {
                this
            }
        }
    }
}
