/*
 * Shows a centered loading state: a small spinner above a localized loading label, both in the
 * shared primary color.
 */
package cn.jalroren.axchat.ui.search.screen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import torrirex.primaryColor

@Composable
fun Loading() {
    // Fills all available space so the centering is relative to the parent's full area, not just
    // the content's size.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spinner is indeterminate because no progress value is passed.
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp),
            color = primaryColor
        )
        Text(
            text = stringResource(R.string.loading),
            color = primaryColor
        )
    }
}
