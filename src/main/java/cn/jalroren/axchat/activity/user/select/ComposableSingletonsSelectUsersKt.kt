/*
 * Holds reusable composable lambdas for the user-selection screens. They cover dialog texts taken
 * from string resources, a "members" link row with a forward arrow, back and close icons, and
 * lazy-list item bodies for an empty recent-users list and a loading state. Each is a top-level
 * val, so it is created once and shared, not rebuilt on every recomposition.
 */
package cn.jalroren.axchat.activity.user.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowForwardIos
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.search.screen.components.EmptyScreen
import cn.jalroren.axchat.ui.search.screen.components.Loading
import torrirex.ThemeColors

/**
 * Each text lambda reads its string through stringResource, so it follows the device locale.
 */
internal val lambda_1: @Composable () -> Unit = {
    Text(stringResource(R.string.cancel_select_users))
}

internal val lambda_2: @Composable () -> Unit = {
    Text(stringResource(R.string.select_this_department_means_all_members_will_be_selected))
}

internal val lambda_3: @Composable () -> Unit = {
    Text(stringResource(R.string.clear_selected_members_and_department))
}

/**
 * Empty RowScope slot content, for a slot that must be filled but should show nothing.
 */
internal val lambda_4: @Composable RowScope.() -> Unit = { /* INTENTIONALLY LEFT BLANK */ }

/**
 * The RowScope receiver is what lets align(Alignment.CenterVertically) center this row inside the
 * parent row.
 */
internal val lambda_5: @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .align(Alignment.CenterVertically),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.members),
            color = ThemeColors.primaryColor,
            fontSize = 14.sp
        )

        // The 12dp size keeps the arrow close to the 14sp label height. The null description keeps
        // it silent for screen readers, since the text already names the target.
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowForwardIos,
            contentDescription = null,
            modifier = Modifier.size(12.dp),
            tint = ThemeColors.primaryColor
        )
    }
}

/**
 * Back-navigation icon with no tint, so it takes the surrounding content color.
 */
internal val lambda_6: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.ArrowBackIosNew,
        contentDescription = null,
    )
}

/**
 * The LazyItemScope receiver lets this be passed directly as a lazy list item's content.
 */
internal val lambda_7: @Composable LazyItemScope.() -> Unit = {
    EmptyScreen(text = stringResource(R.string.you_are_not_have_recent_users))
}

internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
    Loading()
}

/**
 * The close icon is drawn in gray at 60% alpha, so it reads as a secondary action.
 */
internal val lambda_9: @Composable () -> Unit = {
    Icon(imageVector = Icons.Default.Close, contentDescription = null, tint = Color.Gray.copy(alpha = 0.6f))
}

/**
 * Another empty RowScope slot.
 */
internal val lambda_10: @Composable RowScope.() -> Unit = @Composable {}
