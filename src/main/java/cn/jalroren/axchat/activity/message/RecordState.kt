/*
 * Three recording states; init and finish override toString with short labels, while Recording
 * keeps the default.
 */
package cn.jalroren.axchat.activity.message

sealed class RecordState {
    data object Recording : RecordState()
    data object RecordInit : RecordState(){
        override fun toString(): String {
            return "Init"
        }
    }
    data object RecordFinish : RecordState(){
        override fun toString(): String {
            return "Finish"
        }
    }
}
