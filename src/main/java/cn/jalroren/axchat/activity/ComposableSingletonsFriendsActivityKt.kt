/*
 * Holds two receiver-less composable lambdas as module-internal mutable singletons: a back image
 * drawn from a vector or bitmap resource, and a small business-card image loaded through Coil.
 */
package cn.jalroren.axchat.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.R
import coil.compose.rememberAsyncImagePainter

object ComposableSingletonsFriendsActivityKt {
  internal var `lambda-1`: @Composable () -> Unit = {
    Image(
      painter = painterResource(R.drawable.im_return),
      contentDescription = null
    )
  }

  /**
   * The drawable resource id is the Coil model, so loading runs asynchronously instead of through
   * painterResource. Crop fills the 20dp square and trims any overflow.
   */
  internal var `lambda-2`: @Composable () -> Unit = {
    val painter = rememberAsyncImagePainter(
      model = R.drawable.business_cards,
      contentScale = ContentScale.Crop
    )
    Image(
      painter = painter,
      contentDescription = null,
      modifier = Modifier.size(20.dp)
    )
  }
}
