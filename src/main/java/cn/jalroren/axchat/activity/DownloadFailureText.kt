/*
 * Shows the download_failure string resource, with the caught exception as its single format
 * argument.
 */
package cn.jalroren.axchat.activity

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import cn.jalroren.axchat.R

@Composable
fun DownloadFailureText(
    it: Exception
) {
    Text(
        text = stringResource(R.string.download_failure,
            *arrayOf<Any>(it)))


}
