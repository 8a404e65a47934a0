package torrirex

import androidx.compose.runtime.mutableStateOf

/**
 * Whether a voice recording is under way, by press-and-hold or by click; web views ignore touches
 * while either is on.
 */
object RecordUtils {
    val inPressRecord = mutableStateOf(false)
    val inClickRecord = mutableStateOf(false)
}
