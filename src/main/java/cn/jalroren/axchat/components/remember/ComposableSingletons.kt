/*
 * Holds fixed composable lambdas for small pieces of UI: close and back-arrow icons, 24dp blue
 * drawable images, a placeholder that fills a lazy list, empty slots, and leading and trailing
 * text. Each is a val on a singleton object, so it is built once and every caller gets the same
 * lambda instance. They share no state, but each calls composables and so must run inside
 * composition.
 */
package cn.jalroren.axchat.components.remember

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import torrirex.primaryColor

object ComposableSingletons {
    /**
     * Draws an 18dp close icon tinted with primaryColor; the null content description leaves it
     * unlabeled for accessibility services.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            null,
            Modifier.size(18.dp),
            primaryColor
        )
    }

    /**
     * Runs in LazyItemScope so fillParentMaxSize can size the column to the whole list viewport
     * rather than to one item's own content.
     */
    @JvmField
    val lambda2: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillParentMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The message comes from a string resource, so it follows the device locale.
            EmptyScreen(stringResource(id = R.string.there_is_nothing))
        }
    }

    /**
     * The colour is ARGB: an alpha of 0x2E is 46 out of 255, so the 12dp close glyph is black at
     * about 18% opacity.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            null,
            Modifier.size(12.dp),
            Color(0x2E000000)
        )
    }

    /**
     * This and lambda5 draw the same auto-mirrored left arrow, which flips to point right in
     * right-to-left layouts.
     */
    @JvmField
    val lambda4: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
    }

    @JvmField
    val lambda5: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, null)
    }

    /**
     * This and lambda7 show the same drawable at the same 24dp size.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.im_video_call_blue),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    @JvmField
    val lambda7: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.im_video_call_blue),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    @JvmField
    val lambda8: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.im_add_blue1),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )
    }

    /**
     * This and lambda10 emit nothing, so they take up no space when placed in a slot.
     */
    @JvmField
    val lambda9: @Composable () -> Unit = { /* 空实现 */ }

    @JvmField
    val lambda10: @Composable () -> Unit = { /* 空实现 */ }

    @JvmField
    val lambda11: @Composable () -> Unit = {
        val annotatedString = buildAnnotatedString {
            // FontSynthesis.None stops the text system from faking bold or italic when the font
            // lacks that weight or style.
            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.secret_yellow),
                    fontSynthesis = FontSynthesis.None
                )
            ) {
                // The space is appended inside the styled span, so the gap after the label also
                // takes the yellow style.
                append(stringResource(id = R.string.sketch) + " ")
            }
        }
        LeadingText(annotatedString)
    }

    @JvmField
    val lambda12: @Composable () -> Unit = {
        TrailingText("")
    }
}
