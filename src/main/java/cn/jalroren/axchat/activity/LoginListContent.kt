/*
 * Fills a lazy column with the rows of an SMS login screen, one item per row, in a fixed
 * top-to-bottom order. Fixed content held in the ComposableSingletons holders alternates with
 * items that receive the screen's state. The same state holders go to several items: mobile,
 * verifyCode and code are each shared by more than one of them.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.viewmodel.PicCodeRequestState
import cn.jalroren.axchat.viewmodel.RequestState

/**
 * Implements Function1<LazyListScope, Unit>, so an instance can be passed directly as a lazy
 * column's content lambda.
 */
internal class LoginListContent(
    private val config: State<ConfigState>,
    private val activity: SmsLoginActivity,
    private val textFieldColors: TextFieldColors,
    private val mobile: MutableState<String>,
    private val verifyCode: MutableState<String>,
    private val picCodeRequestState: State<PicCodeRequestState>,
    private val startCountDown: MutableState<Boolean>,
    private val smsRequestState: State<HttpRequestState>,
    private val count: MutableIntState,
    private val code: MutableState<String>,
    private val verifyCodeKeyState: State<RequestState>,
    private val savePhone: MutableState<Boolean>
) : Function1<LazyListScope, Unit> {
    /**
     * Each item call adds exactly one entry, giving twelve rows; moving a call changes where that
     * row appears on screen.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt.lambda_5)
        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt.lambda_6)
        // config is passed as the State holder rather than its value, so the row receives the
        // holder itself.
        lazyColumn.item {
            SmsLoginActivityOnCreate1_8_2_1_1(config)(this)
        }

        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt11.lambda7)
        lazyColumn.item {
            SmsLoginActivityOnCreate1_8_2_1_2(activity, textFieldColors, mobile)(this)
        }

        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt12.lambda8)
        lazyColumn.item {
            // verifyCode is the same MutableState later handed to SmsCodeItem, so both items share
            // whatever either writes.
            with(SmsVerifyItem(activity, textFieldColors, verifyCode, picCodeRequestState)) { invoke() }
        }

        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt13.lambda9)
        lazyColumn.item {
            // This item receives mobile, verifyCode and code; code is the same holder
            // VerifyButtonItem gets below.
            with(SmsCodeItem(
                activity,
                textFieldColors,
                mobile,
                startCountDown,
                smsRequestState,
                count,
                code,
                verifyCodeKeyState,
                verifyCode
            )) { invoke() }
        }

        lazyColumn.item(content = ComposableSingletonsSmsLoginActivityKt2.lambda10)

        lazyColumn.item {
            // savePhone reaches only this item.
            with(VerifyButtonItem(activity, savePhone, mobile, code)) { invoke() }
        }

        lazyColumn.item {
            // The fill width and End arrangement push the button to the right edge, inset 28dp on
            // both sides.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 28.dp, vertical = 0.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // FinishHandler(activity) runs each time this item composes, so the click handler is
                // rebuilt then, not just once.
                TextButton(
                    onClick = FinishHandler(activity),
                    content = ComposableSingletonsSmsLoginActivityKt4.lambda12
                )
            }
        }
    }
}
