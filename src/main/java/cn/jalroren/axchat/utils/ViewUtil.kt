/*
 * Draws a Compose dialog that announces an app update, shows its release notes with a trailing
 * http(s) link made tappable, and changes its bottom controls to match the current UpdateState.
 * The dialog holds no state of its own: the caller passes in the state, redraws the dialog as the
 * state changes, and learns what the user chose through the close, download, browser-download and
 * install callbacks. The file also holds pixel and dp conversions for a Compose Density or a
 * Context, a portrait-only lock for an Activity, and a tablet check based on the screen-size class
 * or the diagonal in inches.
 */
@file:JvmName("ViewUtil")

package cn.jalroren.axchat.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import cn.jalroren.axchat.R
import cn.jalroren.axchat.SplashActivityNew.TagTextItem
import cn.jalroren.axchat.activity.WebViewActivityKt
import cn.jalroren.axchat.toast.ToastManager
import cn.jalroren.axchat.utils.VersionUtilKt.UpdateState
import torrirex.primaryColor
import java.util.Locale
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Renders one snapshot of the update flow. Each button only calls the matching callback, and
 * InstallApk gets the finished file path from FinishState, so moving between states is up to the
 * caller.
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun DownloadUpdateDialog(
    context: Context,
    newVersion: String,
    text: String,
    updateState: UpdateState,
    isMustUpdate: Boolean,
    onCloseDialog: () -> Unit = {},
    onDownloadUpdate: () -> Unit = {},
    onBrowserDownload: () -> Unit = {},
    onInstallApk: (path: String) -> Unit = {}
) {
    // The dismiss request is ignored, so the back key and taps outside do not close the dialog;
    // hiding it is left to the caller, for example after onCloseDialog.
    Dialog(onDismissRequest = {}) {
        Surface(
            modifier = Modifier.padding(horizontal = 20.dp),
            shape = RoundedCornerShape(10.dp)
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is the localized availability string followed by the version in a
                // smaller font, e.g. newVersion "2.3.1" appends "(v2.3.1)" at 12sp.
                val versionText = buildAnnotatedString {
                    append(context.getString(R.string.new_version_availability))
                    withStyle(SpanStyle(fontSize = 12.sp)) {
                        append("(v$newVersion)")
                    }
                }
                Text(
                    text = versionText,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(12.dp))

                // Caps the notes area at 105dp, so longer notes scroll inside this list instead of
                // pushing the buttons off the dialog.
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = 105.dp)
                        .fillMaxWidth()
                ) {
                    item {
                        // Split the text into plain parts and a trailing URL
                        val innerRegex = Regex("https?://[:&%\\w./_-]+$")
                        val matches = innerRegex.findAll(text)
                        val list = innerRegex.split(text)

                        val sublist = mutableListOf<TagTextItem>()
                        list.forEach {
                            // indexOf finds the first occurrence, so each plain part is placed
                            // where its content first appears. The trailing empty part gets start
                            // 0 and end 0, and it appends nothing.
                            val indexOf = text.indexOf(it)
                            val start = indexOf
                            val end = start + it.length
                            sublist.add(TagTextItem(false, start, end, it))
                        }

                        // Link items use the inclusive last index, while plain items use an
                        // exclusive end. The ends only break ties in the sort below. Sorting then
                        // puts parts and link back in text order, e.g. "", "Fixes bugs ", then the
                        // link at 11.
                        matches.forEach {
                            sublist.add(
                                TagTextItem(true, it.range.first, it.range.last, it.value)
                            )
                        }
                        //排序
                        sublist.sortWith(compareBy<TagTextItem> { it.textFirstIndex }
                            .thenBy { it.textLastIndex })

                        // Rebuilds the text in sorted order. Each link is wrapped in a
                        // UrlAnnotation holding its own text and colored with primaryColor. With
                        // no link the list is just [text], so the output equals the input with no
                        // annotation.
                        val versionText = buildAnnotatedString {
                            sublist.forEach {
                                val item = it
                                if (item.isUrl) {
                                    pushUrlAnnotation(UrlAnnotation(item.text))
                                    withStyle(style = SpanStyle(color = primaryColor)) {
                                        append(item.text)
                                    }
                                    pop()
                                } else {
                                    append(item.text)
                                }
                            }
                        }
                        // onClick gets the character offset of the tap. Looking up URL annotations
                        // at exactly that offset finds a link only when the tap lands inside it,
                        // and taps on plain text do nothing.
                        ClickableText(
                            text = versionText,
                            modifier = Modifier.padding(horizontal = 10.dp),
                            onClick = {
                                versionText.getUrlAnnotations(
                                    start = it,
                                    end = it
                                ).firstOrNull()?.let { range ->
                                    val intent = Intent()
                                    // Opens the link in WebViewActivityKt rather than an external
                                    // browser, passing the address as "url" and asking it to hide
                                    // its header via "hideHead".
                                    intent.setClass(context, WebViewActivityKt::class.java)
                                    intent.putExtra("url", range.item.url)
                                    intent.putExtra("hideHead", true)
                                    context.startActivity(intent)
                                }
                            }
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))

                // Gap in dp placed between two side-by-side buttons.
                val btnSpace = 6
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // InitState and VerifyState are matched by equality, and the others by type.
                    // StartState and any unlisted state draw an empty row.
                    when (updateState) {
                        UpdateState.InitState -> {
                            // For a forced update the cancel button and its spacer are left out,
                            // so the update button's weight fills the whole row.
                            if (!isMustUpdate) {
                                TextButton(
                                    onClick = { onCloseDialog() },
                                    modifier = Modifier.weight(1F),
                                    shape = RoundedCornerShape(10.dp),
                                    elevation = ButtonDefaults.buttonElevation(
                                        defaultElevation = 0.dp,
                                        pressedElevation = 0.dp,
                                        hoveredElevation = 0.dp,
                                    ),
                                    border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.4f))
                                ) { Text(text = stringResource(android.R.string.cancel)) }
                                Spacer(modifier = Modifier.width(btnSpace.dp))
                            }
                            TextButton(
                                onClick = { onDownloadUpdate() },
                                modifier = Modifier.weight(1F),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.update))
                            }
                        }

                        is UpdateState.MergingState -> {
                            // Its click does nothing, so this full-width button only serves as a
                            // status label while merging runs.
                            TextButton(
                                onClick = {},
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.update_merging))
                            }
                        }

                        is UpdateState.StartState -> {}

                        UpdateState.VerifyState -> {
                            // Like the merging label, this button only tells the user the APK is
                            // being checked and does nothing when pressed.
                            TextButton(
                                onClick = {},
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 10.dp),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.verify_apk))
                            }
                        }

                        is UpdateState.ProgressState -> {
                            // The division is done in Double and clamped to 0..1, e.g. 512 of 2048
                            // gives 0.25 and shows "25.0%". A total of zero with bytes already
                            // counted divides to Infinity, which the clamp turns into 1.
                            val progress =
                                (updateState.downloaded * 1.0 / updateState.all).toFloat().coerceIn(0f, 1f)
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // A fixed locale keeps '.' as the decimal mark whatever the device
                                // language, with one decimal place, e.g. 0.1234 becomes "12.3%".
                                Text(
                                    text = "${String.format(Locale.CHINA, "%.1f", progress * 100)}%",
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 10.dp),
                                    fontSize = 10.sp, textAlign = TextAlign.End
                                )
                                LinearProgressIndicator(
                                    progress = progress,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 10.dp),
                                    color = primaryColor
                                )
                            }
                        }

                        is UpdateState.FinishState -> {
                            // When the update is not forced, a second button lets the user leave
                            // through onCloseDialog instead of installing now.
                            if (!isMustUpdate) {
                                TextButton(
                                    onClick = { onCloseDialog() },
                                    modifier = Modifier.weight(1F),
                                    shape = RoundedCornerShape(10.dp),
                                    elevation = ButtonDefaults.buttonElevation(
                                        defaultElevation = 0.dp,
                                        pressedElevation = 0.dp,
                                        hoveredElevation = 0.dp,
                                    ),
                                    border = BorderStroke(1.dp, Color.Gray.copy(alpha = 0.4f))
                                ) { Text(text = stringResource(R.string.download_background)) }
                                Spacer(modifier = Modifier.width(btnSpace.dp))
                            }

                            // Hands the downloaded file's path from FinishState to the caller,
                            // which decides how to install it.
                            TextButton(
                                onClick = {
                                    onInstallApk(updateState.path)
                                },
                                modifier = Modifier.weight(1F),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.install_apk))
                            }
                        }

                        is UpdateState.ErrorState -> {
                            // Keyed on the error state, so the toast is queued once per new error
                            // and not again on every redraw. A null message becomes the text
                            // "null".
                            LaunchedEffect(updateState) {
                                ToastManager.enqueueToast(updateState.exception.message.toString())
                            }
                            // Retry reuses onDownloadUpdate, the same callback as the first update
                            // button, so the caller restarts the download from this state.
                            TextButton(
                                onClick = { onDownloadUpdate() },
                                modifier = Modifier.weight(1F),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.retry))
                            }
                            Spacer(modifier = Modifier.width(btnSpace.dp))
                            // Offers the caller's browser fallback next to retry; both buttons
                            // share the row equally by weight.
                            TextButton(
                                onClick = { onBrowserDownload() },
                                modifier = Modifier.weight(1F),
                                shape = RoundedCornerShape(10.dp),
                                colors = ButtonDefaults.buttonColors(
                                    containerColor = primaryColor,
                                ),
                                elevation = ButtonDefaults.buttonElevation(
                                    defaultElevation = 0.dp,
                                    pressedElevation = 0.dp,
                                    hoveredElevation = 0.dp
                                )
                            ) {
                                Text(text = stringResource(R.string.browser_download))
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Divides pixels by the density factor, rounds, then adds one dp, e.g. 100px at 2.625 gives 38.1,
 * rounded to 38, returned as 39dp. The Context version below has no extra dp.
 */
fun px2dp(density: Density, px: Int): Dp {
    return ((px / density.density).roundToInt() + 1).dp
}

/**
 * Multiplies by the density factor and rounds to the nearest pixel, e.g. 16dp at 2.625 gives 42px.
 */
fun dp2Px(density: Density, dp: Int): Int {
    return (density.density * dp).roundToInt()
}

/**
 * Same rounding as the Density version but with no extra dp, so 100px at 2.625 gives 38dp, one
 * less than that version.
 */
fun px2dp(context: Context, px: Int): Dp {
    return (px / context.resources.displayMetrics.density).roundToInt().dp
}

/**
 * Reads the factor from the Context's display metrics, so it matches the Density version whenever
 * both report the same density.
 */
fun dp2Px(context: Context, dp: Int): Int {
    return (context.resources.displayMetrics.density * dp).roundToInt()
}

/**
 * Always asks for portrait, whatever orientation the activity had before.
 */
fun Activity.setScreenOrientation() {
    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Reports a tablet when the configured size class is large or bigger, or when the default
 * display's diagonal is at least 7 inches.
 */
fun Context.isTabletDevice(): Boolean {
    return try {
        // Masking keeps only the size bits, and the >= test is true for both the large and xlarge
        // classes despite the variable's name.
        val xlarge =
            (resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Width and height in pixels are divided by the dots per inch on each axis to get inches.
        // For example, 1080x2340 at 400dpi gives 2.7 by 5.85 inches.
        val x = (metrics.widthPixels / metrics.xdpi).toDouble().pow(2.0)
        val y = (metrics.heightPixels / metrics.ydpi).toDouble().pow(2.0)
        // Pythagoras on the two sides gives the diagonal, e.g. sqrt(7.29 + 34.22) ≈ 6.44 inches,
        // which is below the 7-inch cut-off.
        val screenInches = sqrt(x + y)
        xlarge || screenInches >= 7
    } catch (e: Throwable) {
        return false
    }
}
