/*
 * Draws the voice-spelling panel inside a ConstraintLayout scope that the caller provides. It
 * holds a hold-to-record button with a halo that grows with amplitude, hint texts, a swap arrow in
 * the Init state, clear and finish actions when paused with text, and a language dropdown. One
 * MutableInteractionSource tracks the press state, which drives handlePressRelease and hides the
 * hints and dropdown while held. Each composition resets the scope and creates fresh refs, then
 * compares the helpers hash with the one read at the start and calls onHelpersChanged when it
 * differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package cn.jalroren.axchat.ui.view

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import cn.jalroren.axchat.R
import kotlinx.coroutines.CoroutineScope
import torrirex.ThemeColors

/**
 * 语音拼写约束布局内容
 * 负责 ConstraintLayout 内部的所有约束声明与 UI 渲染
 */
class VoiceSpellingConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val spelling: VoiceSpelling,
    private val hapticFeedback: HapticFeedback,
    private val coroutineScope: CoroutineScope,
    private val recordState: State<RecordState>,
    private val maxAmpl: State<Float>,
    private val currentLanguage: String,
    private val languageList: List<String>,
    private val onChangeLanguage: (String) -> Unit
) {
    /**
     * The class is called like a composable function, so it must run inside the ConstraintLayout
     * content that owns scope. Record state and amplitude arrive as State objects, so reading them
     * here makes this function recompose.
     */
    @Composable
    operator fun invoke() {
        // The hash is read before reset so the final check can tell whether this pass changed the
        // helpers; read after reset, it would reflect cleared state.
        val hashCode = scope.helpersHashCode
        // Reset must come before createRefs so that each composition hands out a fresh set of
        // references.
        scope.reset()
        // Destructuring follows declaration order, so swapping two names here would swap which
        // composable each ref constrains.
        val (
            sendRecordButton,
            recordButton,
            recordTextView,
            sendTextandAudioButton,
            sendText,
            finishedButton,
            languageSelectButton
        ) = scope.createRefs()

        // The same source is kept across recompositions because the record button's clickable
        // emits into it and its press state is observed below.
        val interactionSource = remember { MutableInteractionSource() }
        // The state is true from a press interaction until its release or cancel.
        val isPressed = interactionSource.collectIsPressedAsState()
        // Keyed on the pressed value, the effect restarts on every press and release, cancelling
        // the previous run. It receives the State itself, so the coroutine can read later values.
        LaunchedEffect(isPressed.value) {
            handlePressRelease(
                hapticFeedback = hapticFeedback,
                scope = coroutineScope,
                spelling = spelling,
                isPressed = isPressed,
                recordState = recordState
            )
        }

        // 长按提示文本
        if (!isPressed.value) {
            // Shown only while the button is not held.
            Text(
                modifier = with(scope) {
                    // Remember is keyed on recordButton, so the constraint block is rebuilt only
                    // when that key changes.
                    Modifier.constrainAs(
                        constrainBlock = remember(recordButton) { ConstrainBelowRecordButton(recordButton) },
                        ref = recordTextView
                    )
                },
                text = stringResource(R.string.long_press_to_recording),
                fontSize = 14.sp,
                color = ThemeColors.md_theme_light_secondary,
            )
        }

        // 音文同发提示
        Text(
            text = stringResource(R.string.text_and_audio_will_be_sent_togather),
            fontSize = 14.sp,
            modifier = with(scope) {
                // Placed by ConstrainBelowTipText relative to recordTextView, the ref of the
                // long-press hint.
                Modifier.constrainAs(
                    ref = sendTextandAudioButton,
                    constrainBlock = remember(recordTextView) { ConstrainBelowTipText(recordTextView) }
                )
            },
            color = ThemeColors.md_theme_light_secondary,
        )

        // 初始状态提示箭头
        if (recordState.value is RecordState.Init) {
            // Passing null indication with its own source makes the arrow clickable without a
            // ripple.
            val interSource = remember { MutableInteractionSource() }
            Box(
                modifier = with(scope) {
                    Modifier
                        .constrainAs(
                            ref = sendRecordButton,
                            constrainBlock = ConstrainToParentStartTopBottom
                        )
                }
                    .clickable(interactionSource = interSource, indication = null) {
                        // A tap turns extendsCurve off and sets isSwapInit on spelling; this arrow
                        // exists only in the Init state.
                        spelling.extendsCurve = false
                        spelling.isSwapInit = true
                    },
                contentAlignment = Alignment.TopStart,
            ) {
                Icon(
                    imageVector = Icons.Default.KeyboardArrowDown,
                    contentDescription = null,
                    modifier = Modifier.size(50.dp),
                    tint = ThemeColors.md_theme_light_outlineVariant
                )
            }
        }

        // Amplitude is scaled by 0.1 into dp, computed in Double and then converted to Float. For
        // example, 500 gives 50.dp and 2000 gives 200.dp.
        val rawSize = (maxAmpl.value * 100 * 0.001).toFloat().dp
        // The size is capped at 180.dp, so 200.dp from the example above becomes 180.dp.
        val p = if (rawSize > 180.dp) 180.dp else rawSize
        // The animation targets p only while Recording and otherwise shrinks to 0.dp, so the halo
        // animates out when recording stops.
        val ampl = animateDpAsState(
            targetValue = if (recordState.value is RecordState.Recording) p
            else 0.dp,
            label = ""
        )
        // The halo and the 100.dp button are both centered, and the button is drawn second, so the
        // halo shows around it only once ampl exceeds 100.dp, which means maxAmpl above 1000. The
        // button's clickable has an empty lambda; it exists to feed press interactions into
        // interactionSource. RoundedCornerShape(50) is 50 percent, which makes both shapes
        // circles.
        Box(
            modifier = with(scope) {
                // ConstrainToParentFull centers this box in the parent, and the other constraint
                // blocks place their elements relative to it.
                Modifier.constrainAs(
                    ref = recordButton,
                    constrainBlock = ConstrainToParentFull
                )
            },
            contentAlignment = Alignment.Center
        ) {
            // 录音动画圆形
            Box(
                modifier = Modifier
                    .size(ampl.value)
                    .background(
                        brush = Brush.radialGradient(
                            if (recordState.value is RecordState.Recording) listOf(
                                Color.Red,
                                Color.Red.copy(alpha = 0.8f),
                                Color.Red.copy(alpha = 0.6f),
                                Color.Red.copy(alpha = 0.4f),
                                Color.Red.copy(alpha = 0.2f),
                            )
                            else listOf(
                                ThemeColors.md_theme_light_primary,
                                ThemeColors.md_theme_light_primary.copy(alpha = 0.8f),
                                ThemeColors.md_theme_light_primary.copy(alpha = 0.6f),
                                ThemeColors.md_theme_light_primary.copy(alpha = 0.4f),
                                ThemeColors.md_theme_light_primary.copy(alpha = 0.2f),
                            )
                        ), shape = RoundedCornerShape(50)
                    ),
            )

            // 录音按钮
            Box(
                modifier = Modifier
                    .size(100.dp)
                    .shadow(20.dp, RoundedCornerShape(50), true,
                        ambientColor =
                        if (isPressed.value)
                            Color.Red
                        else
                            ThemeColors.md_theme_light_primary,
                        spotColor =
                        if (isPressed.value)
                            Color.Red
                        else
                            ThemeColors.md_theme_light_primary)
                    .clip(RoundedCornerShape(50))
                    .clickable(interactionSource = interactionSource, indication = null) { }
                    .background(
                        color = if (isPressed.value)
                            Color.Red
                        else
                            ThemeColors.md_theme_light_primary
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Crossfade animates between Mic while pressed and MicOff otherwise, both white
                // and 50.dp.
                Crossfade(isPressed.value, label = "recordButton") { pressed ->
                    if (pressed) {
                        Icon(
                            imageVector = Icons.Default.Mic,
                            contentDescription = "recordButton",
                            tint = Color.White,
                            modifier = Modifier.size(50.dp)
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Default.MicOff,
                            contentDescription = "recordButton",
                            modifier = Modifier.size(50.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }

        // 录音暂停后的操作按钮
        val pause = recordState.value is RecordState.Pause
        // The clear and finish actions exist only in the Pause state, and only when some text has
        // been captured.
        if (pause && spelling.currentInputText.isNotEmpty()) {
            // 清空文本
            Text(
                text = stringResource(R.string.clear_text),
                fontSize = 16.sp,
                color = ThemeColors.md_theme_light_outline,
                modifier = with(scope) {
                    // Placed on the left of the record button via RecordButtonLeftConstraints.
                    Modifier.constrainAs(
                        ref = sendText,
                        constrainBlock = remember(recordButton) { RecordButtonLeftConstraints(recordButton) }
                    )
                }.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Clears the captured text; the condition above then decides whether these two
                    // actions still show.
                    spelling.currentInputText = ""
                }
            )

            // 确认
            Text(
                text = stringResource(R.string.finished),
                fontSize = 16.sp,
                color = ThemeColors.md_theme_light_surfaceTint,
                modifier = with(scope) {
                    // Placed on the right of the record button via RecordButtonRightConstraints.
                    Modifier.constrainAs(
                        ref = finishedButton,
                        constrainBlock = remember(recordButton) { RecordButtonRightConstraints(recordButton) }
                    )
                }.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // Pause is cleared and recording cancelled before the result is handed on.
                    spelling.isPause = false
                    spelling.recordCancel()
                    // The current text and the record state read at click time, after
                    // recordCancel, are passed with an empty list.
                    spelling.onFinishedRecording(
                        spelling.currentInputText,
                        recordState.value,
                        emptyList()
                    )
                }
            )
        }
            
        // 语言切换按钮
        val expanded = remember { mutableStateOf(false) }
        // Remember has no keys, so the initial selection comes from currentLanguage through
        // languageMapReverseBaidu once, and later changes to currentLanguage do not update it. A
        // missing mapping leaves the value null.
        val selectedItem = remember {
            mutableStateOf(spelling.languageMapReverseBaidu[currentLanguage])
        }
        // Like the hint, the dropdown is hidden while the record button is held.
        if (!isPressed.value) {
            // onExpandedChange is empty, so the box itself never toggles; expanded changes only
            // through the state handed to InitContentMenuBox.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = { },
                modifier = with(scope) {
                    // InitContentConstraints is not remembered, so a new block is built on each
                    // composition from recordButton, spelling, finishedButton and recordState.
                    Modifier.constrainAs(
                        ref = languageSelectButton,
                        constrainBlock = InitContentConstraints(
                            recordButton, spelling, finishedButton, recordState
                        )
                    )
                },
                content = {
                    InitContentMenuBox(
                        expanded = expanded,
                        selectedLanguage = selectedItem,
                        languageList = languageList,
                        onChangeLanguage = onChangeLanguage,
                        spelling = spelling
                    )(this)
                }
            )
        }

        // The hash is compared with the value captured before reset, and the caller is notified
        // only when the helpers actually changed.
        if (scope.helpersHashCode != hashCode) {
            onHelpersChanged()
        }
    }
}
