/*
 * Holds ready-made composable lambdas for a reply bottom sheet: two list-item headers that show
 * the select_replay_content prompt above a thin divider, and a slot body that shows the send
 * label. Each one is stored as a val on the object, so callers share one lambda instance instead
 * of building a new one. None of them reads its scope parameter.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R

object ReplyBottomDialogComposables {

    /**
     * Header variant: the prompt is centred in a full-width Row at 12sp and 80% gray alpha, with
     * 12dp of vertical padding. The 1dp divider is a second sibling emitted after the Row, not a
     * child of it.
     */
    internal val `lambda-1`: @Composable (LazyItemScope) -> Unit = { _ ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.select_replay_content),
                modifier = Modifier.padding(vertical = 12.dp),
                color = Color.Gray.copy(alpha = .8f),
                fontSize = 12.sp
            )
        }
        Spacer(
            Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.common_bg_color).copy(.4f))
        )
    }

    /**
     * Header variant that wraps everything in one white, full-width Column, so the order is fixed
     * from top to bottom: gap, prompt, gap, divider. The prompt uses 60% gray alpha and the
     * default font size.
     */
    internal val `lambda-2`: @Composable (LazyItemScope) -> Unit = { _ ->
        Column(
            Modifier
                .fillMaxWidth()
                .background(Color.White),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(Modifier.height(12.dp))
            Text(
                stringResource(R.string.select_replay_content), color =
                Color.Gray.copy(alpha = 0.6f)
            )
            Spacer(Modifier.height(12.dp))
            // The divider spans the whole Column width because the Column fills the maximum width.
            // It draws common_bg_color at 40% alpha.
            Spacer(
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.common_bg_color).copy(.4f))
            )
        }
    }

    /**
     * Body for a RowScope slot, such as a button's content, that shows only the send string.
     */
    internal val `lambda-3`: @Composable (RowScope) -> Unit = { _ ->
        Text(text = stringResource(R.string.send))
    }
}
