/*
 * Builds the app's Material 2 and Material 3 themes from one shared ThemeColors palette, choosing
 * light or dark by a flag that defaults to the system setting. The Md3 schemes, the shapes and the
 * typography feed AppMd3Theme. The MD2 Colors feed AppMd2Theme, which also tints the system bars.
 * Callers wrap composable content in one of the two theme functions, and both of them only read
 * the top-level values declared here.
 */
package cn.jalroren.axchat.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import torrirex.ThemeColors

/**
 * Maps each listed Material 3 role to the matching light ThemeColors entry. Any role not passed
 * here keeps the default that lightColorScheme supplies.
 */
val Md3LightColors: ColorScheme = lightColorScheme(
    primary = ThemeColors.md_theme_light_primary,
    onPrimary = ThemeColors.md_theme_light_onPrimary,
    primaryContainer = ThemeColors.md_theme_light_primaryContainer,
    onPrimaryContainer = ThemeColors.md_theme_light_onPrimaryContainer,
    inversePrimary = ThemeColors.md_theme_light_inversePrimary,
    secondary = ThemeColors.md_theme_light_secondary,
    onSecondary = ThemeColors.md_theme_light_onSecondary,
    secondaryContainer = ThemeColors.md_theme_light_secondaryContainer,
    onSecondaryContainer = ThemeColors.md_theme_light_onSecondaryContainer,
    tertiary = ThemeColors.md_theme_light_tertiary,
    onTertiary = ThemeColors.md_theme_light_onTertiary,
    tertiaryContainer = ThemeColors.md_theme_light_tertiaryContainer,
    onTertiaryContainer = ThemeColors.md_theme_light_onTertiaryContainer,
    background = ThemeColors.md_theme_light_background,
    onBackground = ThemeColors.md_theme_light_onBackground,
    surface = ThemeColors.md_theme_light_surface,
    onSurface = ThemeColors.md_theme_light_onSurface,
    surfaceVariant = ThemeColors.md_theme_light_surfaceVariant,
    onSurfaceVariant = ThemeColors.md_theme_light_onSurfaceVariant,
    surfaceTint = ThemeColors.md_theme_light_surfaceTint,
    inverseSurface = ThemeColors.md_theme_light_inverseSurface,
    inverseOnSurface = ThemeColors.md_theme_light_inverseOnSurface,
    error = ThemeColors.md_theme_light_error,
    onError = ThemeColors.md_theme_light_onError,
    errorContainer = ThemeColors.md_theme_light_errorContainer,
    onErrorContainer = ThemeColors.md_theme_light_onErrorContainer,
    outline = ThemeColors.md_theme_light_outline,
    outlineVariant = ThemeColors.md_theme_light_outlineVariant,
    scrim = ThemeColors.md_theme_light_scrim,
    surfaceContainer = ThemeColors.md_theme_light_surfaceContainer
)

/**
 * Mirrors the light scheme role for role, except that surfaceContainer is not passed. In dark mode
 * that role therefore comes from darkColorScheme's default instead of from ThemeColors.
 */
val Md3DarkColors: ColorScheme = darkColorScheme(
    primary = ThemeColors.md_theme_dark_primary,
    onPrimary = ThemeColors.md_theme_dark_onPrimary,
    primaryContainer = ThemeColors.md_theme_dark_primaryContainer,
    onPrimaryContainer = ThemeColors.md_theme_dark_onPrimaryContainer,
    inversePrimary = ThemeColors.md_theme_dark_inversePrimary,
    secondary = ThemeColors.md_theme_dark_secondary,
    onSecondary = ThemeColors.md_theme_dark_onSecondary,
    secondaryContainer = ThemeColors.md_theme_dark_secondaryContainer,
    onSecondaryContainer = ThemeColors.md_theme_dark_onSecondaryContainer,
    tertiary = ThemeColors.md_theme_dark_tertiary,
    onTertiary = ThemeColors.md_theme_dark_onTertiary,
    tertiaryContainer = ThemeColors.md_theme_dark_tertiaryContainer,
    onTertiaryContainer = ThemeColors.md_theme_dark_onTertiaryContainer,
    background = ThemeColors.md_theme_dark_background,
    onBackground = ThemeColors.md_theme_dark_onBackground,
    surface = ThemeColors.md_theme_dark_surface,
    onSurface = ThemeColors.md_theme_dark_onSurface,
    surfaceVariant = ThemeColors.md_theme_dark_surfaceVariant,
    onSurfaceVariant = ThemeColors.md_theme_dark_onSurfaceVariant,
    surfaceTint = ThemeColors.md_theme_dark_surfaceTint,
    inverseSurface = ThemeColors.md_theme_dark_inverseSurface,
    inverseOnSurface = ThemeColors.md_theme_dark_inverseOnSurface,
    error = ThemeColors.md_theme_dark_error,
    onError = ThemeColors.md_theme_dark_onError,
    errorContainer = ThemeColors.md_theme_dark_errorContainer,
    onErrorContainer = ThemeColors.md_theme_dark_onErrorContainer,
    outline = ThemeColors.md_theme_dark_outline,
    outlineVariant = ThemeColors.md_theme_dark_outlineVariant,
    scrim = ThemeColors.md_theme_dark_scrim,
)


/**
 * Sets only eight Material 2 roles. onBackground, onSurface and the variant colours fall back to
 * darkColors defaults.
 */
private val MD2DarkColors: Colors = darkColors(
    primary = ThemeColors.md_theme_dark_primary,
    secondary = ThemeColors.md_theme_dark_secondary,
    background = ThemeColors.md_theme_dark_background,
    surface = ThemeColors.md_theme_dark_surface,
    error = ThemeColors.md_theme_dark_error,
    onPrimary = ThemeColors.md_theme_dark_onPrimary,
    onSecondary = ThemeColors.md_theme_dark_onSecondary,
    onError = ThemeColors.md_theme_dark_onError,
)

/**
 * Passes onBackground and onSurface, which the dark set leaves out, so ten roles here come from
 * ThemeColors. The variant colours still come from lightColors defaults.
 */
private val MD2LightColors: Colors = lightColors(
    primary = ThemeColors.md_theme_light_primary,
    secondary = ThemeColors.md_theme_light_secondary,
    background = ThemeColors.md_theme_light_background,
    surface = ThemeColors.md_theme_light_surface,
    error = ThemeColors.md_theme_light_error,
    onPrimary = ThemeColors.md_theme_light_onPrimary,
    onSecondary = ThemeColors.md_theme_light_onSecondary,
    onBackground = ThemeColors.md_theme_light_onBackground,
    onSurface = ThemeColors.md_theme_light_onSurface,
    onError = ThemeColors.md_theme_light_onError,
)


/**
 * Corner radii rise from 2 dp through 4, 8 and 16 to 24 dp, one for each Shapes size. Only
 * AppMd3Theme applies them. run keeps the temporary shape values out of file scope.
 */
private val shape: Shapes = run {
    val shape1 = RoundedCornerShape(2.dp)
    val shape2 = RoundedCornerShape(4.dp)
    val shape3 = RoundedCornerShape(8.dp)
    val shape4 = RoundedCornerShape(16.dp)
    val shape5 = RoundedCornerShape(24.dp)

    Shapes(
        extraSmall = shape1,
        small = shape2,
        medium = shape3,
        large = shape4,
        extraLarge = shape5
    )
}

/**
 * Overrides just five text styles. Every other Material 3 style, such as titleMedium or
 * labelSmall, keeps the Typography defaults. The value is public, so code outside the theme
 * functions can read it.
 */
val typography: Typography = Typography(
    headlineSmall = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
        lineHeight = 32.sp,
        letterSpacing = 0.sp
    ),
    titleLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 18.sp,
        lineHeight = 28.sp,
        letterSpacing = 0.sp
    ),
    bodyLarge = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        lineHeight = 24.sp,
        letterSpacing = 0.15.sp
    ),
    bodyMedium = TextStyle (
        fontWeight = FontWeight.Medium,
        fontSize = 14.sp,
        lineHeight = 20.sp,
        letterSpacing = 0.25.sp,
    ),
    labelMedium = TextStyle(
        fontWeight = FontWeight.SemiBold,
        fontSize = 12.sp,
        lineHeight = 16.sp,
        letterSpacing = 0.5.sp
    )
)


/**
 * Material 2 entry point: picks the MD2 colour set, tints the status and navigation bars, then
 * provides the colours to content.
 */
@Composable
fun AppMd2Theme(useDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val colors = if (useDarkTheme) MD2DarkColors else MD2LightColors
    // rememberSystemUiController returns the same controller across recompositions, so the
    // SideEffect below always talks to one instance.
    val systemUiController = rememberSystemUiController()

    // 手动控制状态栏颜色
    SideEffect {
        // SideEffect runs after every successful composition, so the bar colours follow a change
        // of useDarkTheme. With useDarkTheme true, the bars take the light palette's onSurface
        // colour with light icons. With false, they take the light surface colour with dark icons.
        // Both branches read light-palette entries.
        if (useDarkTheme) {
            systemUiController.setSystemBarsColor(
                color = ThemeColors.md_theme_light_onSurface,
                darkIcons = false
            )
        } else {
            systemUiController.setSystemBarsColor(
                color = ThemeColors.md_theme_light_surface,
                darkIcons = true
            )
        }
    }

    // The Material 2 MaterialTheme receives only colours. Its shapes and typography stay at
    // library defaults, not the shape and typography values declared above.
    MaterialTheme(
        colors = colors,
        content = content
    )
}

/**
 * Material 3 entry point: picks one of the two fixed schemes and provides it together with this
 * file's shapes and typography. Unlike AppMd2Theme, it sets no system bar colours.
 */
@Composable
fun AppMd3Theme(
    useDarkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // For example, useDarkTheme false selects Md3LightColors. The choice depends only on this
    // flag.
    val finalColorScheme = if (useDarkTheme) Md3DarkColors else Md3LightColors

    rememberSystemUiController()

    // The name is fully qualified because MaterialTheme alone refers to the imported Material 2
    // version. This Material 3 call takes colorScheme, shapes and typography rather than colors.
    androidx.compose.material3.MaterialTheme(
        colorScheme = finalColorScheme,
        shapes = shape,
        typography = typography,
        content = content
    )
}
