/*
 * Defines fixed composable content for reuse: one drawable image and three text labels, each label
 * read from a string resource so it follows the app's locale.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

/**
 * A null content description leaves the image unannounced by accessibility services.
 */
internal val friendsApplyLambda1: @Composable () -> Unit = {
    Image(
        painterResource(id = R.drawable.im_return),
        contentDescription = null
    )
}

/**
 * The RowScope receiver means this can only be passed to slots typed for Row content.
 */
internal val friendsApplyLambda2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.check)
    )
}

internal val friendsApplyLambda3: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.agree)
    )
}

internal val friendsApplyLambda4: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.delete)
    )
}
