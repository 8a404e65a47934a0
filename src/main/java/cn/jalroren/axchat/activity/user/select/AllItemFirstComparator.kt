package cn.jalroren.axchat.activity.user.select

// Puts the "select all" item first
class AllItemFirstComparator:  Comparator<SelectItem> {
    /**
     * ALL items compare as smaller and sort first; any other pair ties.
     */
    override fun compare(o1: SelectItem, o2: SelectItem): Int {
        return compareValues(o2.type == ItemType.ALL, o1.type == ItemType.ALL)
    }
}
