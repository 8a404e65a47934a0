/*
 * Shows a Material alert dialog whose body is a title string, themed with a white palette around
 * the shared primary color. The class stores its constructor arguments and exposes them through an
 * invoke operator, so a caller builds the instance once and then calls it like a function inside a
 * composition. The confirm button gets the onDeleteApply callback, the dismiss button gets the
 * host view and compose view, and the outside-dismiss handler gets the activity.
 */
package cn.jalroren.axchat.utils

import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.base.activiy.BaseActivity
import torrirex.primaryColor

class DeleteApplyThemeContent(
    activity: BaseActivity,
    onDeleteApply: () -> Unit,
    view: ViewGroup,
    composeView: ComposeView,
    title: String
) {
    /**
     * The constructor arguments are kept in private fields so that invoke() can read them on every
     * recomposition.
     */
    private final val activity: BaseActivity=activity
    private final val onDeleteApply:()->Unit = onDeleteApply
    private final val view: ViewGroup = view
    private final val composeView: ComposeView = composeView
    private final val title:String = title

    /**
     * Because of the operator modifier, a caller can write instance() from inside another
     * composable.
     */
    @Composable
    public operator fun invoke() {
        val context = activity
        // Only the primary color comes from shared state; every other palette entry is a fixed
        // value.
        val primary = primaryColor

        val secondary = Color.White
        val background = Color.White
        val onPrimary = Color.White
        val onSecondary = Color(0xFF606569)
        val onBackground = Color(0xFF606569)
        val onSurface = Color(0xFF858999)


        MaterialTheme(
            colors=lightColors(
                primary=primary,
                secondary = secondary,
                background = background,
                onPrimary = onPrimary,
                onSecondary = onSecondary,
                onBackground = onBackground,
                onSurface = onSurface
            ),
            shapes = MaterialTheme.shapes.copy(
                small = RoundedCornerShape(2.dp),
                medium = RoundedCornerShape(4.dp),
                large = RoundedCornerShape(6.dp)
            )
        ){
                // DeleteApplyDismissAction(context) is evaluated during composition, and the
                // function it returns becomes the dismiss handler.
                AlertDialog(
                    onDismissRequest = DeleteApplyDismissAction(context),
                    confirmButton = { DeleteApplyConfirmButton(onDeleteApply) },
                    dismissButton = { DeleteApplyRemoveButton(view,composeView) },
                    text={
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ){
                                // The title is shown at 20sp and centered horizontally in the
                                // dialog's text slot.
                                Text(text = title, fontSize = 20.sp)
                            }
                    }
                )}
    }

}
