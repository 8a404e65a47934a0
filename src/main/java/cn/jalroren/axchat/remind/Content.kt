/*
 * Holds reusable Compose slot lambdas for the reminder screen's buttons and icon. Each lambda that
 * takes a RowScope fits a button's row content slot, ignores the scope, and draws a localized 12sp
 * label. The clear icon is drawn at 20dp with a null content description, so accessibility
 * services give it no label.
 */
package cn.jalroren.axchat.remind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import torrirex.md_theme_dark_onSurfaceVariant

/**
 * Uses the dark-theme onSurfaceVariant colour and regular weight, unlike the medium-weight action
 * labels below.
 */
internal val clearAllButtonText = @Composable { _: RowScope -> Text( text = stringResource(R.string.clear_all), color = md_theme_dark_onSurfaceVariant, fontSize = 12.sp ) }
internal val clearIcon = @Composable { Icon(Icons.Default.Clear, null, Modifier.size(20.dp)) }

/**
 * Black medium-weight label, the same style as mark-as-read, so the two buttons look alike.
 */
internal val ignoreButtonText = @Composable { _: RowScope -> Text(
    text = stringResource(R.string.ignore),
    color = Color.Black,
    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
) }
internal val markAsReadButtonText = @Composable { _: RowScope -> Text(
    text = stringResource(R.string.mark_is_read),
    color = Color.Black,
    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium)
) }
/**
 * White text, the only action label that is not black.
 */
internal val checkDetailButtonText = @Composable { _: RowScope -> Text(
    text = stringResource(R.string.check_detail),
    color = Color.White,
    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
) }
