package torrirex

/**
 * One entry of the select-users summary list (friends, architecture, my groups):
 * the route id it opens, its icon (a drawable id or an ImageVector) and its label.
 */
data class FilterItem(
    val id: String,
    val icon: Any,
    val name: String
)
