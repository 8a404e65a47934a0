/*
 * Mutable fault record holding a description, a REPAIR_YES or REPAIR_NO flag, a state string and a
 * log; it starts as not repaired.
 */
package torrirex

data class FaultInfo(
    var faultInfo: String ?= null,
    var repair:Int = REPAIR_NO,
    var faultState : String ?= null,
    var faultLog : String ?= null,
) {

    companion object {
        const val STATE_NORMAL = "normal"
        const val REPAIR_YES = 1
        const val REPAIR_NO = 0
        const val STATE_MALFUNCTION =  "Malfunction"
    }


}
