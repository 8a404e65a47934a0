/*
 * Holds composable lambdas that draw the map picker's icons, each kept as one top-level value
 * shared by every use. Three take a ColumnScope receiver and fill their container inset by 8 dp;
 * the close icon has no receiver and no modifier, so it keeps Icon's default size.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationSearching
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A null contentDescription leaves the icon without an accessibility label; the same holds for the
 * other icons here.
 */
internal val mapPickerBackIcon: @Composable ColumnScope.() -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(8.dp),
    )
}

internal val mapPickerCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
    )
}

internal val mapPickerCheckIcon: @Composable ColumnScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.Check,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(8.dp),
    )
}

internal val mapPickerLocateIcon: @Composable ColumnScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.LocationSearching,
        contentDescription = null,
        modifier = Modifier.fillMaxSize().padding(8.dp),
    )
}
