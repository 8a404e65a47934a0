/*
 * Builds the download entry of a lazy list by calling the activity's Item with a save icon and a
 * localized label.
 */
package cn.jalroren.axchat.ui.view.video

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.SaveAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

// Content of the download entry in the "more" sheet's list.
@Composable
fun LazyItemScope.MoreContentDownloadItem(
    activity: VideoPlayerActivity,
    onSave: () -> Unit,
    dismiss: () -> Unit,
) {
    // onSave becomes Item's click handler, and dismiss is passed through to Item unchanged.
    activity.Item(
        imageVector = Icons.TwoTone.SaveAlt,
        text = stringResource(id = R.string.download),
        onClick = onSave,
        dismiss = dismiss
    )
}
