package cn.jalroren.axchat.ui.user

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// List item that leaves 140dp of empty space
internal val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(140.dp))
}

// Card content that draws nothing
internal val emptyCardContent: @Composable ColumnScope.() -> Unit = {}

// List item that leaves 20dp of empty space
internal val smallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}

// Later list item that also leaves 20dp of empty space
internal val trailingSmallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(20.dp))
}
