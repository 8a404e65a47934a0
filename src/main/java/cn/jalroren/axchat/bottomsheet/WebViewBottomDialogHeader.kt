/*
 * Renders the sheet header only when hideHead is false, with a close button at the start, the
 * title, and a nested row of back and pin buttons at the end. Click handlers and icons come from
 * helper calls that take the dialog, activity, web view or pinned state. Pinned goes to both
 * pinAction and pinIcon, so the handler and its icon read the same state.
 */
package cn.jalroren.axchat.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import cn.jalroren.axchat.base.activiy.BaseActivity
import cn.jalroren.axchat.base.view.webview.BaseWebView

// Header row of the web view bottom sheet: close button, title, back and pin buttons.
@Composable
internal fun WebViewBottomDialogHeader(
	hideHead: Boolean,
	title: String,
	dialog: BaseBottomDialog,
	activity: BaseActivity,
	view: BaseWebView,
	pinned: State<Boolean>,
) {
		// If hideHead is true nothing is emitted, so no 46 dp header row takes up space.
		if (!hideHead) {
			// SpaceBetween pushes the first and last children to the edges, leaving the title
			// between them.
			Row(
				modifier = Modifier.fillMaxWidth() .height(46.dp) .background(Color.White, RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp)) , 
				horizontalArrangement = Arrangement.SpaceBetween, 
				verticalAlignment = Alignment.CenterVertically ) {
				IconButton(onClick = closeDialogAction(dialog), modifier = Modifier.size(32.dp) , content = closeIcon()) 
				Text( text = title ) 
				Row( 
					modifier = Modifier , 
					horizontalArrangement = Arrangement.SpaceBetween, 
					verticalAlignment = Alignment.CenterVertically 
					) { 
					IconButton(onClick = webViewBackAction(activity, view), modifier = Modifier.size(32.dp) , content = backIcon()) 
					IconButton(onClick = pinAction(dialog, pinned), modifier = Modifier.size(32.dp) , content = pinIcon(pinned)) 
				} 
			} 
		}
}
