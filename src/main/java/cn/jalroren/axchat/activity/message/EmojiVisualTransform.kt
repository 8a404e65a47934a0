/*
 * Puts one inline-content placeholder in front of a text field's visible text, and shifts cursor
 * offsets by the placeholder's length so that selection and editing still point into the original
 * text.
 */
package cn.jalroren.axchat.activity.message

import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class EmojiVisualTransform : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val chars = text.text
        val annotatedString = buildAnnotatedString {
            appendInlineContent("ddd");
            append(text)
        }
        // The prefix is whatever the placeholder added. For example, an original length of 5 and a
        // transformed length of 6 gives a prefix of 1.
        val prefix = annotatedString.length - chars.length
        return TransformedText(annotatedString, object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int = offset + prefix
            // Offsets that fall inside the placeholder are clamped to 0, and none can go past the
            // end of the original text.
            override fun transformedToOriginal(offset: Int): Int =
                (offset - prefix).coerceIn(0, chars.length)
        })
    }
}
