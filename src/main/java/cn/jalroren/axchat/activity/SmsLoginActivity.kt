/*
 * Shows an SMS log-in screen built with Jetpack Compose: a phone field, a picture-code field with
 * its image, and an SMS-code field whose send label turns into a countdown. onCreate collects the
 * view model's request states, the shared login state and the app config as Compose state. It
 * keeps the typed text, countdown and dialog flags in remembered MutableState holders. The three
 * member composables for the fields hold no state of their own: they get values and change
 * callbacks from their caller, while the picture box and the send label call the view model
 * directly. LaunchedEffects keyed on the collected states react to each new value, and a
 * successful login closes the activity.
 */
package cn.jalroren.axchat.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.data.ConfigState
import cn.jalroren.axchat.im.LoginClientKt
import cn.jalroren.axchat.im.websocket.IMSocket
import cn.jalroren.axchat.repo.AppRepository
import cn.jalroren.axchat.utils.CoilImageLoader
import cn.jalroren.axchat.viewmodel.PicCodeRequestState
import cn.jalroren.axchat.viewmodel.RequestState
import cn.jalroren.axchat.viewmodel.HttpRequestState
import cn.jalroren.axchat.viewmodel.SmsLoginViewModel
import coil.compose.rememberAsyncImagePainter
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import torrirex.primaryColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Marked as a Hilt entry point, while the view model and socket below are obtained through Koin
 * delegates.
 */
@AndroidEntryPoint
class SmsLoginActivity : Hilt_SmsLoginActivity() {

    /**
     * Koin's viewModel delegate creates the SmsLoginViewModel lazily and keeps it across
     * configuration changes; the composables below read its flows and call its request methods, so
     * every screen in this activity talks to one instance.
     */
    val smsLoginViewModel: SmsLoginViewModel by viewModel<SmsLoginViewModel>()
    /**
     * Resolved lazily from Koin on first access.
     */
    private val imSocket:IMSocket by inject<IMSocket>()

    /**
     * Picture-code row: a text field whose value and changes go through the caller, and beside it
     * a 120dp box that shows the fetched picture or a spinner and asks the view model for a new
     * picture when tapped.
     */
    @Composable
    fun SmsVerifyContent(
        colors:  TextFieldColors,
        verifyCode: String,
        picCodeRequestState: PicCodeRequestState,
        onVerifyCodeChange: (String) -> Unit,
    ){
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "图形验证码",
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )

            // Fixed 50dp height, which also fixes the height the picture is scaled to.
            Row(
                modifier = Modifier.height(50.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text field all the width left after the 120dp picture box;
                // the padding comes before the background, so the gray rounded fill stops 12dp
                // short of the picture.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp)
                        .background(
                            color = colors.backgroundColor(true).value,
                            shape = RoundedCornerShape(10.dp)
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier.fillMaxHeight(),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Remembered so the same source survives recomposition; it is only used to
                        // resolve the cursor color.
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        // The field shows only what the caller stores back: if onVerifyCodeChange
                        // does not update verifyCode, typed characters disappear on the next
                        // recomposition.
                        BasicTextField(
                            value = verifyCode,
                            onValueChange = {
                                onVerifyCodeChange(it)
                            },
                            modifier = Modifier
                                .padding(horizontal = 5.dp)
                                .height(40.dp)
                                .fillMaxWidth(),
                            textStyle = TextStyle(
                                fontSize = 16.sp,
                                fontFamily = FontFamily.Monospace
                            ),

                            keyboardOptions = KeyboardOptions(
                                imeAction = ImeAction.Search
                            ),
                            singleLine = true,
                            cursorBrush = SolidColor(
                                colors.leadingIconColor(
                                    enabled = true,
                                    isError = false,
                                    interactionSource = interactionSource
                                ).value
                            ),
                            decorationBox = { innerTextField ->
                                Box(contentAlignment = Alignment.CenterStart) {
                                    // Placeholder while nothing has been typed; 14sp keeps it on one line beside the
                                    // 120dp picture on a 320dp screen
                                    if (verifyCode.isEmpty()) {
                                        Text(text = "请输入图形验证码", fontSize = 14.sp, color = Color.Gray)
                                    }
                                    innerTextField()
                                }
                            }
                        )
                    }
                }


                // The whole box is clickable, so a tap fetches a new picture whether the current
                // one is shown or the spinner is still running.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(120.dp)
                        .clickable {
                            // The result comes back through picCodeRequestState, which recomposes
                            // this box with the new image or the spinner.
                            smsLoginViewModel.requestPicVerifyCode()

                        },
                    contentAlignment = Alignment.Center
                ) {
                    // Any state other than Success, including a failed request, shows the spinner,
                    // so tapping the box is how a failed picture is retried.
                    if (picCodeRequestState is PicCodeRequestState.Success) {
                        val pic = picCodeRequestState.pic
                        Box(
                            modifier = Modifier.fillMaxSize(),
                            contentAlignment = Alignment.BottomEnd
                        ) {

                            // Coil loads pic asynchronously with the shared CoilImageLoader; the
                            // painter is remembered, so recomposition with the same pic does not
                            // start a new load.
                            val painter = rememberAsyncImagePainter(
                                model = pic, imageLoader = CoilImageLoader.imageLoader
                            )
                            // FillHeight scales the picture to the 50dp row height and lets its
                            // width follow the aspect ratio inside the 120dp box.
                            Image(
                                painter = painter,
                                contentDescription = null,
                                modifier = Modifier.fillMaxHeight(),
                                contentScale = ContentScale.FillHeight
                            )

                            // Placed after the image in a BottomEnd box, so this hint is drawn
                            // over the picture's bottom-right corner.
                            Text(
                                text = "看不清?换一个",
                                fontSize = 6.sp,
                                style = TextStyle(fontSynthesis = FontSynthesis.Weight)
                            )
                        }
                    } else {
                        // Sized to 24dp so the spinner fits inside the 50dp row.
                        CircularProgressIndicator(
                            modifier = Modifier.size(24.dp),
                        )
                    }
                }
            }


        }
    }


    /**
     * Phone-number field; the value and every change, including the clear icon, go through the
     * caller.
     */
    @Composable
    fun SmsPhoneContent(
        colors:  TextFieldColors,
        mobile: String,
        onMobileChange: (String) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "手机号", fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // The gray rounded background comes from the passed colors; with the colors built in
            // onCreate it is gray at 20% alpha.
            Row(
                modifier = Modifier
                    .background(
                        color = colors.backgroundColor(
                            enabled = true
                        ).value, shape = RoundedCornerShape(10.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // At least 50dp tall so the phone row matches the picture-code row.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .heightIn(min = 50.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // Same pattern as the picture-code field: the shown text is the mobile
                    // parameter, and onMobileChange must store it back for typing to stick.
                    BasicTextField(
                        value = mobile,
                        onValueChange = {
                            onMobileChange(it)
                        },
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(40.dp)
                            .fillMaxWidth(),
                        textStyle = TextStyle(
                            fontSize = 16.sp

                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(
                            colors.leadingIconColor(
                                enabled = true,
                                isError = false,
                                interactionSource = interactionSource
                            ).value
                        ),
                        decorationBox = { innerTextField ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // weight(1f) lets the text take the row and leaves the clear icon
                                // its 16dp at the end.
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // Clears the number that was typed
                                if (mobile.isNotEmpty()) {
                                    Icon(
                                        imageVector = Icons.Filled.Clear,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(16.dp)
                                            .clickable {
                                                // Clearing goes through the same callback as typing,
                                                // so the caller decides what an empty number means.
                                                onMobileChange("")
                                            }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    /**
     * SMS-code field with a trailing send control; the mobile number, picture code and
     * picture-code key state are passed in only so the send label can forward them to the view
     * model.
     */
    @Composable
    fun SmsCodeContent(
        colors: TextFieldColors,
        mobile: String,
        verifyCode: String,
        verifyCodeKeyState: RequestState,
        startCountDown: Boolean,
        smsRequestState: HttpRequestState,
        count: Int,
        code: String,
        onCodeChange: (String) -> Unit
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 40.dp)
                .padding(horizontal = 28.dp), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "验证码", fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            // Same gray rounded background as the other two rows.
            Row(
                modifier = Modifier
                    .background(
                        color = colors.backgroundColor(
                            enabled = true
                        ).value,
                        shape = RoundedCornerShape(10.dp)
                    ), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .heightIn(min = 50.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // The code is hoisted like the other fields: onCodeChange must write it back
                    // for it to show.
                    BasicTextField(
                        value = code, onValueChange = {
                            onCodeChange(it)
                        },
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .height(40.dp)
                            .fillMaxWidth(),
                        textStyle = TextStyle(
                            fontSize = 16.sp

                        ),
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Search
                        ),
                        singleLine = true,
                        cursorBrush = SolidColor(
                            colors.leadingIconColor(
                                enabled = true,
                                isError = false,
                                interactionSource = interactionSource
                            ).value
                        ),
                        decorationBox = { innerTextField ->
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Box(modifier = Modifier.weight(1f)) {
                                    innerTextField()
                                }
                                // Send button, replaced by the countdown while waiting
                                when {
                                    // The countdown is checked first, so while it runs the label
                                    // cannot be tapped; for example, with count at 42 it reads
                                    // "42s".
                                    startCountDown -> Text(text = "${count}s", fontSize = 14.sp)
                                    // While the request is in flight a 16dp spinner replaces the
                                    // label, which keeps a second tap from sending again.
                                    smsRequestState is HttpRequestState.Requesting -> CircularProgressIndicator(
                                        modifier = Modifier.size(16.dp)
                                    )
                                    else -> Text(
                                        text = "获取验证码",
                                        fontSize = 14.sp,
                                        color = colors.cursorColor(false).value,
                                        modifier = Modifier.clickable {
                                            // Sends the current phone number and picture code with
                                            // the picture-code key state; the outcome arrives
                                            // through smsRequestState and is handled by the
                                            // LaunchedEffect in onCreate.
                                            smsLoginViewModel.requestSmsCode(mobile, verifyCode, verifyCodeKeyState)
                                        }
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }

    }


    /**
     * Sets up the Compose content: gathers the state, starts the effects, then draws the themed
     * screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {


            // StateFlows from the view model, read as Compose state so every new value recomposes
            // the screen and can relaunch the effects keyed on it.
            val smsRequestState = smsLoginViewModel.smsRequestState.collectAsState()
            // The login state lives in LoginClientKt rather than the view model; until its flow
            // emits, the screen sees LoginStateInit.
            val smsLoginState = LoginClientKt.loginState.collectAsState(initial = LoginClientKt.LoginState2.LoginStateInit)
            // Config from the shared AppRepository, starting as ConfigState.Init until its flow
            // emits.
            val config = AppRepository.config.collectAsState(initial = ConfigState.Init)
            val systemUiController = rememberSystemUiController()
            val picCodeRequestState = smsLoginViewModel.picCodeRequestState.collectAsState()
            // State of the picture-code key request, later forwarded with the SMS request.
            val verifyCodeRequestState = smsLoginViewModel.verifyCodeRequestState.collectAsState()


            LaunchedEffect(key1 = picCodeRequestState.value, block = {
            })

            // Runs after every successful composition, so the system bars are set again each time.
            SideEffect(SmsLoginSystemBarsAction(systemUiController))



            // Keyed on Unit, so it runs once each time this content enters composition, fetching
            // the first picture without a tap.
            LaunchedEffect(key1 = Unit, block = {
                SmsLoginRequestPicVerifyCode(this@SmsLoginActivity)()
            })



            // Shared by all three fields: the gray fill is their background, and primaryColor is
            // used for both the cursor and the send label.
            val textFieldColors = TextFieldDefaults.textFieldColors(
                backgroundColor = Color.Gray.copy(alpha = 0.2f),
                cursorColor = primaryColor,
                unfocusedIndicatorColor = Color.Transparent,
                leadingIconColor = primaryColor
            )

            // Starts from the phone number the view model reads back, so a saved number is already
            // filled in.
            val mobileText = remember { mutableStateOf(smsLoginViewModel.readPhone()) }
            // These holders use remember, not rememberSaveable, so their values start over when
            // the activity is recreated.
            val verifyCodeText = remember { mutableStateOf("") }
            val codeText = remember { mutableStateOf("") }
            // Seconds left of the countdown, and the send label that SmsLoginCountDown keeps beside it.
            val countDownCount = remember { mutableIntStateOf(60) }
            // Set by SmsLoginSendSmsResult when a code has been sent; while true the send label
            // shows the count.
            val startCountDown = remember { mutableStateOf(false) }
            val countDownText = remember { mutableStateOf("") }
            // Message and visibility of the login error dialog, both set from a failed login state
            // below.
            val loginErrorMsg = remember { mutableStateOf("") }
            val showLoginError = remember { mutableStateOf(false) }
            // Visibility and text of the modify-password dialog, set by SmsLoginLoginStateHandler.
            val showModifyPwdDialog = remember { mutableStateOf(false) }
            val showModifyDialogText = remember { mutableStateOf("") }
            val showSendSmsCodeDialog = remember { mutableStateOf(false) }
            // Whether to keep the phone number; it starts true and is passed on to the screen
            // content.
            val savePhone = remember { mutableStateOf(true) }

            // Counts down once per second after a code was sent, then resets
            LaunchedEffect(key1 = startCountDown.value) {
                // Keyed on the flag's value, so each change cancels the running countdown
                // coroutine and starts a new one with the current value.
                SmsLoginCountDown(this@SmsLoginActivity, startCountDown, countDownCount, countDownText)()
            }

            // A sent code toasts and starts the countdown; a refused one toasts its reason and
            // asks for a new picture code.
            LaunchedEffect(key1 = smsRequestState.value) {
                // The two handlers run in this order for each new request state; an equal value
                // does not relaunch the block.
                SmsLoginSendSmsResult(this@SmsLoginActivity, smsRequestState, showSendSmsCodeDialog, startCountDown)()
                SmsLoginPicVerifyOnFailure(this@SmsLoginActivity, smsRequestState)()
            }

            // `Failure` also opens the error dialog with its message. `Success` also closes this
            // screen.
            LaunchedEffect(key1 = smsLoginState.value) {
                // The shared handler runs first with the config and modify-password state, then
                // the local cases below.
                SmsLoginLoginStateHandler(this@SmsLoginActivity, smsLoginState, showModifyDialogText, showModifyPwdDialog, config)()
                // Every other state, including LoginStateInit, changes nothing here.
                when (val state = smsLoginState.value) {
                    is LoginClientKt.LoginState2.LoginStateOnFailure -> {
                        loginErrorMsg.value = state.reason
                        showLoginError.value = true
                    }
                    is LoginClientKt.LoginState2.LoginStateOnSuccess -> {
                        // Closing the activity only after the handler above has had its turn.
                        finish()
                    }
                    else -> {}
                }
            }




            // Applies primaryColor as the primary color and rounds small, medium and large shapes
            // to 5, 10 and 20dp for everything inside.
            MaterialTheme(colors = lightColors(primary = primaryColor),
                typography = MaterialTheme.typography,
                shapes = MaterialTheme.shapes.copy(
                    small = RoundedCornerShape(5.dp),
                    medium = RoundedCornerShape(10.dp),
                    large = RoundedCornerShape(20.dp)
                ),
            ) {

                // Drawn before the screen content, and shown only while showLoginError is true.
                if (showLoginError.value) {
                    // Tapping outside and the confirm button both just hide the dialog;
                    // loginErrorMsg keeps the last reason until the next failure replaces it.
                    AlertDialog(
                        onDismissRequest = {
                            showLoginError.value = false
                        },
                        confirmButton = {
                            TextButton(onClick = {
                                showLoginError.value = false
                            }) {
                                Text(text = "确定")
                            }
                        },
                        text = {
                            Text(text = loginErrorMsg.value)
                        }
                    )
                }

                // The list of rows (title, phone, picture code, SMS code, log-in buttons), the
                // support footer and the modify-password and sending-code dialogs.
                SmsLoginActivityOnCreate8(showModifyPwdDialog, this@SmsLoginActivity, showModifyDialogText, showSendSmsCodeDialog,
                    config, textFieldColors, mobileText, verifyCodeText, picCodeRequestState, startCountDown, smsRequestState,
                    countDownCount, codeText, verifyCodeRequestState, savePhone)(currentComposer, 0)

            }

        }
    }
}
