/*
 * Shows a bottom sheet of actions for one previewed picture, drawn with Compose inside the
 * fragment's view. onCreateView raises the SmoothImageView bottom flag and hosts ImageMoreContent,
 * which lays out a horizontal row of Item tiles above a CancelButton. A tile runs its action and
 * then closes the sheet, while the cancel button only closes it. Closing through dismiss and
 * cancelling through back press or an outside touch both lower the same flag again.
 */
package cn.jalroren.axchat.ui.view.image.previewlibrary.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.SaveAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.jalroren.axchat.R
import cn.jalroren.axchat.ui.view.image.previewlibrary.enitity.IThumbViewInfo
import cn.jalroren.axchat.ui.view.image.previewlibrary.wight.SmoothImageView
import coil.compose.rememberAsyncImagePainter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import torrirex.ImageMoreEvent

/**
 * The framework rebuilds an open sheet with no arguments when its activity is recreated; such a
 * sheet has no picture and closes at once (onCreateView).
 */
@AndroidEntryPoint
class ImageMoreBottomSheet(private val context: Context? = null, private val imageMoreEvent: ImageMoreEvent? = null, private val beanViewInfo: IThumbViewInfo? = null) :
    BottomSheetDialogFragment() {
    /**
     * The outer column paints the sheet background and stacks the padded action row over the
     * cancel button. The save tile calls onSave only when both beanViewInfo and imageMoreEvent are
     * non-null; otherwise a tap just closes the sheet.
     */
    @Composable
    fun ImageMoreContent() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.common_line_light_color)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(Color.Transparent)
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Remembered so the row keeps its scroll position across recompositions.
                val listState = rememberLazyListState()
                LazyRow(
                    state = listState,
                ) {
                        // A single tile today; each further action needs its own item block here.
                        item {
                            Item(
                                imageVector = Icons.TwoTone.SaveAlt,
                                text = stringResource(R.string.save_to_gallery),
                                onClick = {
                                    beanViewInfo?.let { imageMoreEvent?.onSave(it) }
                                }
                            )
                        }

                  }

            }
            // Goes through the overridden dismiss, so the bottom flag is lowered as well.
            CancelButton {
                dismiss()
            }
        }
    }

    @Composable
    fun CancelButton(onClick: () -> Unit) {
        // Emitted into the caller's Column, so it adds an 8dp vertical gap above the button.
        Spacer(
            Modifier.height(8.dp)
        )
        // heightIn sets only a minimum, so the button grows past 50dp if the text needs more room.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 50.dp)
                .background(colorResource(R.color.bg_LinearLayout_background))
                .clip(RoundedCornerShape(4.dp))
                .clickable {
                    onClick()
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.cancel),
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * imagePainter wins over imageVector when both are given; it is handed to Coil as a model, so
     * any model Coil can load works. With both null the tile is blank but still clickable.
     */
    @Composable
    fun Item(
        imagePainter: Any? = null,
        imageVector: ImageVector? = null,
        text: String,
        onClick: () -> Unit
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 78dp minus 8dp padding on each side leaves a 62dp tile; clipping before background
            // and clickable rounds both the white fill and the touch ripple.
            Column(
                modifier = Modifier
                    .size(78.dp)
                    .padding(8.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .clickable {
                        // The action runs first, while the fragment is still attached, and only
                        // then is the sheet closed.
                        onClick()
                        dismiss()
                    },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (imagePainter != null) {
                    Image(
                        painter = rememberAsyncImagePainter(model = imagePainter),
                        modifier = Modifier.size(30.dp),
                        contentDescription = null
                    )
                } else if (imageVector != null) {
                    Icon(
                        imageVector = imageVector,
                        modifier = Modifier.size(30.dp),
                        contentDescription = null
                    )
                }
            }
            Text(text, color = colorResource(R.color.common_tips_bg_color), fontSize = 12.sp)
        }

    }

    /**
     * Lowers the flag whenever the sheet is closed from code, such as the cancel button or a tile.
     */
    override fun dismiss() {
        super.dismiss()
        SmoothImageView.setIsShowBottom(false)
    }

    /**
     * Back press and outside touches arrive here instead of through dismiss, so the flag is reset
     * here too.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        SmoothImageView.setIsShowBottom(false)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Raised before the null check, so an empty restored sheet that closes at once still
        // lowers the flag through dismiss; doing it the other way round would leave the flag set.
        SmoothImageView.setIsShowBottom(true)
        if (beanViewInfo == null) dismiss()
        // The constructor context is used when given, else the fragment's own; the view is built
        // even when the sheet is already dismissing.
        return ComposeView(context ?: requireContext()).apply {
            setContent {
                ImageMoreContent();
            }
        }
    }
}
