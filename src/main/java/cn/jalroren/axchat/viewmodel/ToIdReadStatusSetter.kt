/*
 * Callback that stores each read status it receives in the model's readStatusMap under the
 * captured toId.
 */
package cn.jalroren.axchat.viewmodel

class ToIdReadStatusSetter(
    private val model: MessageViewModel,
    private val toId: String,
) : (MessageViewModel.ReadStatus) -> Unit {
    override fun invoke(readStatus: MessageViewModel.ReadStatus) {
        model.readStatusMap[toId] = readStatus
    }
}
