/*
 * Records a value for one id in the shared map, then publishes the whole map as a badge-success
 * state.
 */
package cn.jalroren.axchat.viewmodel

internal class ToolBarBadgeUpdater (private val map: MutableMap<String, Long>, private val id: String, private val model: MessageViewModel) : (Long) -> Unit {
    override fun invoke(l: Long) {
        map[id] = l
        model._shownToolbarBadgeStatus.value = MessageViewModel.ShownToolbarBadgeStatus.BadgeSuccess(map)
    }
}
