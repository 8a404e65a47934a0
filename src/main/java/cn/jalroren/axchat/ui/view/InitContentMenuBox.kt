/*
 * Renders a language picker inside an exposed dropdown menu box. A text button shows the current
 * language and opens or closes the menu, and each menu item updates the selection and reports a
 * language code. The expanded and selectedLanguage states come from the caller, so the button and
 * the items read and write the same state objects directly. The code passed to onChangeLanguage is
 * looked up in one of two maps held by spelling, chosen by the configured voice input engine.
 */
package cn.jalroren.axchat.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.jalroren.axchat.im.constants.ImConstants
import torrirex.ThemeColors

@OptIn(ExperimentalMaterial3Api::class)
class InitContentMenuBox(
    val expanded: MutableState<Boolean>,
    val selectedLanguage: MutableState<String?>,
    val languageList: List<String>,
    val onChangeLanguage: (String) -> Unit,
    val spelling: VoiceSpelling
) : @Composable (ExposedDropdownMenuBoxScope) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(menuBoxScope: ExposedDropdownMenuBoxScope) {
        with(menuBoxScope) {
            val shape = RoundedCornerShape(4.dp)
            // menuAnchor marks this button as the anchor, so the dropdown is positioned relative
            // to it, and the fixed 100 dp width keeps the button size steady as language names
            // change.
            val modifier = Modifier
                .menuAnchor()
                .width(100.dp)

            TextButton(
                onClick = {
                    expanded.value = !expanded.value
                },
                modifier = modifier,
                shape = shape,
            ) {
                Text(
                    text = selectedLanguage.value ?: "未知语言",
                    color = ThemeColors.md_theme_light_outline
                )
                Icon(
                    imageVector = Icons.Default.SwapHoriz,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = ThemeColors.md_theme_light_outline
                )
            }

            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier.background(ThemeColors.md_theme_light_surface)
            ) {
                languageList.forEach { itemList ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = itemList,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        },
                        onClick = {
                            selectedLanguage.value = itemList
                            expanded.value = false
                            val languageMap = if (ImConstants.voiceInputEngine == "xunfei") {
                                spelling.languageMapXunfei
                            } else {
                                spelling.languageMapBaidu
                            }
                            val code = languageMap[itemList]
                            onChangeLanguage(code ?: "en")
                        },
                        colors = MenuDefaults.itemColors(
                            textColor = ThemeColors.md_theme_light_onSurfaceVariant
                        )
                    )
                }
            }
        }
    }


}
