/*
 * Renders a white rounded card with a line of text and a linear progress bar. The text shows which
 * file is being shared, out of how many, and its name. Both parts read the same nullable progress
 * state, so they update together when the state changes.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.R
import torrirex.primaryColor

/**
 * 进度显示内容
 */
@Composable
fun ProgressContent(currentProcess: MutableState<FileShareReceiverActivity.UploadProcessData?>) {
    Column(
        modifier = Modifier
            .fillMaxWidth(0.8f)
            .heightIn(min = 80.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .padding(12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // Fraction done is index divided by allSize, clamped to 0..1. For example, index 2 with
        // allSize 5 gives 0.4. With no state the result is 0 / 1 = 0.
        val progress =
            (((currentProcess.value?.index ?: 0) * 1f) / (currentProcess.value?.allSize?:1)).coerceIn(0f,1f)
        // Index is shown plus one as a 1-based file number. The colon-prefixed name is added only
        // when state exists. For example, index 2, allSize 5 and name a.txt give the format
        // arguments 3, 5 and ":a.txt".
        Text(
            stringResource(
                R.string.sharing_number_files,
                ((currentProcess.value?.index ?: 0) + 1),
                currentProcess.value?.allSize ?: 0,
                if (currentProcess.value!=null) ":${currentProcess.value?.name}" else "",
            ),
        )
        // Determinate bar; the lambda returns the fraction computed above.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier.fillMaxWidth(),
            color = primaryColor
        )
    }
}
