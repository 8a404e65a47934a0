/*
 * Builds the consent paragraph as an AnnotatedString: an intro, then the privacy policy and
 * service agreement links in the theme color, joined by "、", then a closing clarification. Each
 * link is wrapped in a string annotation. ClickableText passes click offsets to OpenPolicyLink,
 * which looks up these annotations to open the URL.
 */
package cn.jalroren.axchat

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LazyItemScope.PrivacyTextItem(
    url: String,
    splash: SplashActivityNew,
    themeColor: MutableState<Color>
) {


    // Every segment uses 16sp; Color.Unspecified lets the plain segments fall back to the default
    // text color.
    val privacy = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = Color.Unspecified,
                fontSize = 16.sp
            )
        ) {
            // The app name fills both format arguments of the greeting; trimIndent removes shared
            // leading indentation from the resource text.
            append(
                stringResource(
                    R.string.thank_you_for_trust_and_using,
                    splash.resources.getString(R.string.app_name),
                    splash.resources.getString(R.string.app_name)
                ).trimIndent()
            )
        }

        // Both tags carry the same url parameter, so the privacy and service links open the same
        // page.
        pushStringAnnotation(tag = "privacy", annotation =url)
        // Reading themeColor.value here subscribes this composable to the state, so a theme color
        // change rebuilds the string.
        withStyle(
            style = SpanStyle(
                color = themeColor.value,
                fontSize = 16.sp
            )
        ) {
            append(
                stringResource(R.string.privacy_policy)
            )
        }
        // pop ends the annotation so it covers only the policy text; without it, the separator and
        // later text would also count as privacy clicks.
        pop()
        withStyle(
            style = SpanStyle(
                color = Color.Unspecified,
                fontSize = 16.sp
            )
        ) {
            append("、")
        }
        pushStringAnnotation(tag = "service", annotation = url)
        withStyle(
            style = SpanStyle(
                color = themeColor.value,
                fontSize = 16.sp
            )
        ) {
            append(
                stringResource(R.string.service_agreement)
            )
        }
        pop()
        withStyle(
            style = SpanStyle(
                color = Color.Unspecified,
                fontSize = 16.sp
            )
        ) {
            append(
                stringResource(R.string.clarification).trimIndent()
            )
        }
    }
    // The same AnnotatedString instance goes to OpenPolicyLink, so click offsets line up with the
    // tagged ranges.
    ClickableText(
        text = privacy,

        modifier = Modifier.padding(horizontal = 10.dp),

        onClick = OpenPolicyLink(privacy, splash)
    )

    // Adds a 10dp gap below the paragraph.
    Spacer(modifier = Modifier.height(10.dp))
}
