/*
 * Sets the model's PC status from a returned string list: online if any entry contains "pc" in any
 * case, otherwise offline.
 */
package cn.jalroren.axchat.viewmodel

import com.alibaba.fastjson.JSONArray
import torrirex.ResponseCallback

class PcStatusCallback(private val model: MessageViewModel): ResponseCallback<JSONArray> {

    override fun onSuccess(response: JSONArray?) {
        // A null response keeps the current status.
        response ?: return
        val pcStatusList = response.toJavaList(String::class.java)
        model._pcStatus.value = if (pcStatusList.filter { it.lowercase().contains("pc") }.isNotEmpty()) { MessageViewModel.PcStatus.PcOnline } else { MessageViewModel.PcStatus.PcOffline }
    }
}
