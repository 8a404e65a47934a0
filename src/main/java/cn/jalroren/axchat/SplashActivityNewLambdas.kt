package cn.jalroren.axchat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The privacy dialog's title (SplashActivityNewOnCreate1_8_2's first item). */
@Composable
fun SplashActivityNewLambda5() {
    Text(text = stringResource(R.string.privacy_policy), fontSize = 18.sp, fontWeight = FontWeight.Bold)
}

/** The privacy dialog's accept button text. */
@Composable
fun SplashActivityNewLambda6() {
    Text(text = stringResource(R.string.agree), color = Color.White)
}

/** The privacy dialog's decline button text. */
@Composable
fun SplashActivityNewLambda7() {
    Text(text = stringResource(R.string.disagree), color = Color.Gray)
}
