/*
 * Builds the content of a lazy emoji grid. It has an optional history section and then a default
 * section. Each section opens with a header item plus seven cells, followed by one cell per emoji.
 * Clicking an emoji passes its map key to onInputEmoji. Filler cells pad the history section so
 * the default section starts on a fresh eight-cell row.
 */
package cn.jalroren.axchat.activity.message

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmapOrNull

/**
 * Cells appear in each map's iteration order.
 */
class EmojiGridContent(
    private val historyEmojis: LinkedHashMap<String, Drawable>,
    private val defaultEmojis: LinkedHashMap<String, Drawable>,
    private val onInputEmoji: (String) -> Unit
)  : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) {
        p1.apply {
            if (historyEmojis.isNotEmpty()) {
                // 历史表情行
                item(content = ComposableSingletonsChatActivityNew.lambda7)
                // Together with the header item this makes eight cells, the same row width the
                // padding below assumes.
                items(7, itemContent = ComposableSingletonsChatActivityNew.lambda8)
                // 表情内容
                val emojiList = historyEmojis.toList()
                itemsIndexed(emojiList) { _, emoji ->

                    val k = emoji.first
                    // A drawable with no bitmap form emits nothing for its item, but it still
                    // counts toward the padding total below.
                    emoji.second.toBitmapOrNull()?.asImageBitmap()?.let { bitmap ->
                        Box(
                            modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center
                        ) {
                            val interactionSource = remember {
                                MutableInteractionSource()
                            }
                            // Keyed on the callback and the emoji key, so the click lambda is
                            // recreated only when either of them changes.
                            val onClick = remember(onInputEmoji, k) {
                                { onInputEmoji(k) }
                            }
                            // The null indication gives no visual press feedback, and the click is
                            // always enabled.
                            Image(
                                bitmap = bitmap,
                                contentDescription = null,
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable(interactionSource, null, true, onClick = onClick)
                            )
                        }
                    }
                }
            }
            // 补最后一行
            val historyEmojiCount = historyEmojis.size
            val historyEmojiGridItemCount = 8
            // Despite its name, this is the number of emojis in the last history row. For example,
            // 13 history emojis give 13 % 8 = 5, so 8 - 5 = 3 fillers are added.
            val emptyItemCount = historyEmojiCount % historyEmojiGridItemCount
            val needFillNullSpaceItemCount = historyEmojiGridItemCount - emptyItemCount
            // A full last row or an empty history gives 0 here, so no fillers are emitted. Without
            // this check a whole row of 8 fillers would be added.
            if (emptyItemCount != 0) {
                items(needFillNullSpaceItemCount, itemContent = ComposableSingletonsChatActivityNew.lambda9)
            }
            // 更多表情行
            item(content = ComposableSingletonsChatActivityNew.lambda10)
            items(count = 7, itemContent = ComposableSingletonsChatActivityNew.lambda11)
            // 更多表情内容
            val defaultEmojiList = defaultEmojis.toList()

            // Default emojis reuse the same cell size, bitmap conversion and click handling as the
            // history cells.
            itemsIndexed(defaultEmojiList) { _, emoji ->

                val k = emoji.first
                emoji.second.toBitmapOrNull()?.asImageBitmap()?.let { bitmap ->
                    Box(
                        modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center
                    ) {
                        val interactionSource = remember {
                            MutableInteractionSource()
                        }
                        val onClick = remember(onInputEmoji, k) {
                            { onInputEmoji(k) }
                        }
                        Image(
                            bitmap = bitmap,
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .clickable(interactionSource, null, true, onClick = onClick)
                        )
                    }
                }
            }
        }
    }
}
