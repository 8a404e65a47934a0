/*
 * A composable lambda that draws a 40 dp white-tinted voice icon. It picks the stop drawable when
 * isStop is true and the other drawable otherwise, so callers can toggle it with the recording
 * state.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R

val spellingIcon = @Composable { isStop: Boolean ->
    if (isStop) {
        Image(painterResource(R.drawable.im_voice_spelling_stop), null, Modifier.size(40.dp), colorFilter = ColorFilter.tint(Color.White))
    } else {
        Image(painterResource(R.drawable.im_voice_spelling_forg), null, Modifier.size(40.dp), colorFilter = ColorFilter.tint(Color.White))
    }
}
