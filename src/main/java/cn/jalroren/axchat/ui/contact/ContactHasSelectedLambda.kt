/*
 * Reports whether any value in the observed selection map is true. An empty map gives false.
 */
package cn.jalroren.axchat.ui.contact

import androidx.compose.runtime.State

class ContactHasSelectedLambda(
    private val selectList: State<Map<Int, Boolean>>,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return selectList.value.values.any { it }
    }
}
