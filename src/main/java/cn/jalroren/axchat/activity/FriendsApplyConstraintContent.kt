/*
 * Fills the top bar's constraint layout with two children: a 30 dp back arrow that finishes the
 * activity when tapped, and the friend-applies title in black 18 sp text. The scope comes from
 * FriendsApplyTopBarContent, and the shared constraint objects position each child through the
 * references created here.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import cn.jalroren.axchat.R

class FriendsApplyConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val activity: FriendsApplyActivity
) {
    @Composable
    operator fun invoke() {
        with(scope) {
            // createRefs returns a bundle of references, and only the first two are taken: ref0
            // for the button and ref1 for the title.
            val constraintId0 = createRefs()
            val ref0 = constraintId0.component1()
            val ref1 = constraintId0.component2()
            // The icon has no content description, so accessibility services announce nothing for
            // it.
            IconButton(FriendsApplyFinishAction(activity),
                Modifier.size(30.dp).constrainAs(ref0, FriendsApplyBackButtonConstraints)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // The title is constrained to both horizontal parent edges, so it is centred across
            // the full width regardless of the button beside it.
            val string = stringResource(R.string.friends_applies)
            Text(string,
                Modifier.constrainAs(ref1, FriendsApplyTitleConstraints),
                color = Color.Black,
                fontSize = 18.sp)
        }
    }
}
