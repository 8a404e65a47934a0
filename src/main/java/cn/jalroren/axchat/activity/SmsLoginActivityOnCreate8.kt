/*
 * Builds the SMS login screen body: two dialogs that animate in and out, then a full-size column
 * with a scrolling list of login fields and a support-text footer below it. The class holds the
 * screen's state holders and hands them to the dialog and list builders, so reading their values
 * here makes the screen recompose when they change. Layout nodes are emitted directly on the
 * Composer. The footer node is opened while the outer column is still open, so it becomes that
 * column's child, and the two endNode calls at the end close footer first, then the outer column.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cn.jalroren.axchat.activity

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.TextFieldColors
import androidx.compose.material.Text
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource

import cn.jalroren.axchat.R
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.viewmodel.PicCodeRequestState
import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.viewmodel.RequestState


internal class SmsLoginActivityOnCreate8(private val showModifyPwdDialogDelegate: MutableState<Boolean>,
private val activity: SmsLoginActivity,private val showModifyDialogTextDelegate: MutableState<String>,
private val showSendSmsCodeDialogDelegate: MutableState<Boolean>,private val configDelegate: State<ConfigState>,private val textFieldColors: TextFieldColors,private val mobileDelegate: MutableState<String>,
private val verifyCodeDelegate: MutableState<String>,private val picCodeRequestStateDelegate: State<PicCodeRequestState>,private val startCountDownDelegate: MutableState<Boolean>,
private val smsRequestStateDelegate: State<HttpRequestState>,private val countDelegate: MutableIntState,private val codeDelegate: MutableState<String>,
private val verifyCodeKeyStateDelegate: State<RequestState>,private val savePhoneDelegate: MutableState<Boolean>){
	@Composable
	@ComposableTarget(applier = "androidx.compose.ui.UiComposable")
	@OptIn(InternalComposeApi::class)
	operator fun invoke(composer: Composer, changed: Int) {
		// When the change mask's low bits show the Composer argument unchanged (value 2) and the
		// composer allows skipping, the whole group is skipped and the previous output is kept.
		if((changed and 0xb) == 2 && composer.skipping){
			composer.skipToGroupEnd()
			return
		}
		if(isTraceInProgress()){
			// Tracing markers only run while a system trace is recording; this start must pair
			// with the traceEventEnd at the end of the method.
			traceEventStart(-1015120730, changed, -1, "cn.jalroren.axchat.activity.SmsLoginActivity.onCreate.<anonymous>.<anonymous> (SmsLoginActivity.kt:252)")
		}
		// Reading showModifyPwdDialogDelegate.value here subscribes this scope, so toggling it
		// recomposes and animates the password dialog in or out.
		AnimatedVisibility(showModifyPwdDialogDelegate.value, content = { SmsLoginActivityOnCreate1_8_1(showModifyPwdDialogDelegate, activity, showModifyDialogTextDelegate)(this)
		})
		// The SMS-code dialog uses a shared lambda that captures no state, so only its visibility
		// flag comes from this class.
		AnimatedVisibility(showSendSmsCodeDialogDelegate.value, content = ComposableSingletonsSmsLoginActivityKt.lambda_4
		)
		// The scroll position starts at item 0 with offset 0 and is remembered, so it survives
		// recomposition.
		val lazyListState = rememberLazyListState(0, 0)
		val companion = Modifier
		val modifier = companion.fillMaxSize()
		val arrangement = Arrangement
		val top = arrangement.Top
		val alignment = Alignment
		// Outer column node: list on top, footer below
		val policy = columnMeasurePolicy(top, alignment.Start)
		// The key hash and composition locals are read before the node starts, so they belong to
		// the enclosing group.
		val currentCompositeKeyHash = composer.compoundKeyHash
		val currentCompositionLocalMap = composer.currentCompositionLocalMap
		val materializedModifier = composer.materialize(modifier)
		val nodeCompanion = ComposeUiNode
		val constructor = nodeCompanion.Constructor
		if(composer.applier !is Applier<*>) {
			invalidApplier()
		}
		// On first composition a new layout node is created; on later passes the existing node is
		// reused and only changed properties are pushed.
		composer.startReusableNode()
		if(composer.inserting) {
			composer.createNode(constructor)
		}
		else {
			composer.useNode()
		}
		val updater = Updater<ComposeUiNode>(composer)
		updater.set(policy, nodeCompanion.SetMeasurePolicy)
		updater.set(currentCompositionLocalMap, nodeCompanion.SetResolvedCompositionLocals)
		val setCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
		// The key hash is stored in a remembered slot and re-applied only when the node is new or
		// the hash differs, which avoids redundant node updates.
		if(composer.inserting || composer.rememberedValue() != currentCompositeKeyHash) {
			composer.updateRememberedValue(currentCompositeKeyHash)
			composer.apply(currentCompositeKeyHash, setCompositeKeyHash)
		}
		updater.set(materializedModifier, nodeCompanion.SetModifier)
		// Weight 1 lets the list take all height left after the footer is measured, so the footer
		// stays at the bottom; status bar padding keeps the first fields below the system bar.
		LazyColumn(with(ColumnScopeInstance) { companion.fillMaxWidth().weight(1.0F) }.statusBarsPadding(), lazyListState,
		verticalArrangement = arrangement.Top,
		content = LoginListContent(configDelegate, activity, textFieldColors, mobileDelegate, verifyCodeDelegate, picCodeRequestStateDelegate, startCountDownDelegate, smsRequestStateDelegate, countDelegate, codeDelegate,
		verifyCodeKeyStateDelegate, savePhoneDelegate))
		// Footer column node with the support text
		val footerModifier = companion.fillMaxWidth()
		val centerHorizontally = alignment.CenterHorizontally
		// The footer arranges its children toward the bottom and centres them horizontally.
		val footerPolicy = columnMeasurePolicy(arrangement.Bottom, centerHorizontally)
		val footerCompositeKeyHash = composer.compoundKeyHash
		val footerCompositionLocalMap = composer.currentCompositionLocalMap
		val materializedFooterModifier = composer.materialize(footerModifier)
		val footerConstructor = nodeCompanion.Constructor
		if(composer.applier !is Applier<*>) {
			invalidApplier()
		}
		composer.startReusableNode()
		if(composer.inserting) {
			composer.createNode(footerConstructor)
		}
		else {
			composer.useNode()
		}
		val footerUpdater = Updater<ComposeUiNode>(composer)
		footerUpdater.set(footerPolicy, nodeCompanion.SetMeasurePolicy)
		footerUpdater.set(footerCompositionLocalMap, nodeCompanion.SetResolvedCompositionLocals)
		val setFooterCompositeKeyHash = nodeCompanion.SetCompositeKeyHash
		if(composer.inserting || composer.rememberedValue() != footerCompositeKeyHash) {
			composer.updateRememberedValue(footerCompositeKeyHash)
			composer.apply(footerCompositeKeyHash, setFooterCompositeKeyHash)
		}
		footerUpdater.set(materializedFooterModifier, nodeCompanion.SetModifier)
		// The support text is gray at half opacity, so it reads as secondary to the form above it.
		Text(stringResource(R.string.support_by_jalroren),
		color = Color.Gray.copy(alpha = 0.5F)
		)
		// The first endNode closes the footer and the second closes the outer column; the order
		// must mirror the two startReusableNode calls.
		composer.endNode()
		composer.endNode()
		if(isTraceInProgress()){
			traceEventEnd()
		}
	}
}
