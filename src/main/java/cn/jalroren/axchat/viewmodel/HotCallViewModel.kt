/*
 * Exposes a fixed directory of service phone numbers and opens the phone dialer for a chosen
 * number. callData stays empty until collectCallData publishes the hardcoded list from a coroutine
 * in viewModelScope. A repeat call emits an equal list, which StateFlow does not deliver to
 * collectors again.
 */
package cn.jalroren.axchat.viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.jalroren.axchat.data.HotCall
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HotCallViewModel : ViewModel() {
    private val _callData: MutableStateFlow<List<HotCall>> = MutableStateFlow(emptyList())
    val callData: StateFlow<List<HotCall>> = _callData.asStateFlow()

    fun collectCallData() {
        viewModelScope.launch {
            _callData.emit(
                listOf(
                    HotCall("保洁", "55500001"),
                    HotCall("阅览室", "55500002"),
                    HotCall("电工维修", "55500003"),
                    HotCall("一号食堂", "55500004"),
                    HotCall("水工维修", "55500005"),
                    HotCall("网络值班", "55500006"),
                    HotCall("消防监控", "55500007"),
                    HotCall("医务室", "55500008"),
                    HotCall("职工餐厅", "55500009")
                )
            )
        }

    }

    fun jump2Call(context: Context,phone:String) {
        // ACTION_DIAL only fills the number into the dialer and needs no call permission, and the
        // phone string goes into the tel: URI unchanged.
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    }
}
