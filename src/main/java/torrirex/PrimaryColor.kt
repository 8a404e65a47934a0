package torrirex

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * Held in Compose state, so assigning a new colour recomposes every composable that read it.
 */
var primaryColor by mutableStateOf(Color(0xFF548BEA))
