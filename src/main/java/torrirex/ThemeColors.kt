/*
 * Defines fixed Compose colors as top-level values. There is a light and a dark set of Material 3
 * color roles, and two custom palettes, font and card, each with light and dark base, on-base,
 * container and on-container colors. Every literal has alpha 0xFF, so all colors are fully opaque.
 * Callers pick which set to use.
 */
package torrirex

import androidx.compose.ui.graphics.Color

// Material 3 Color Roles
val md_theme_light_primary = Color(0xFF548BEA)
/**
 * Each "on" role is the content color drawn over the role it names, so changing a role without its
 * "on" partner can lower contrast.
 */
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFD3E3FF)
val md_theme_light_onPrimaryContainer = Color(0xFF001C39)
val md_theme_light_secondary = Color(0xFF545F71)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFD8E3F8)
val md_theme_light_onSecondaryContainer = Color(0xFF111C2B)
/**
 * Tertiary repeats the primary value 0xFF548BEA, and so does surfaceTint below; these are separate
 * literals, so a change to one does not reach the others.
 */
val md_theme_light_tertiary = Color(0xFF548BEA)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFD2E4FF)
val md_theme_light_onTertiaryContainer = Color(0xFF001C37)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFF8F8F8)
val md_theme_light_onBackground = Color(0xFF001F2A)
val md_theme_light_surface = Color(0xFFF2F2F6)
val md_theme_light_onSurface = Color(0xFF001F2A)
val md_theme_light_surfaceVariant = Color(0xFFDFE2EB)
val md_theme_light_onSurfaceVariant = Color(0xFF43474E)
val md_theme_light_outline = Color(0xFF73777F)
val md_theme_light_inverseOnSurface = Color(0xFFA3C9FF)
val md_theme_light_inverseSurface = Color(0xFF003547)
val md_theme_light_inversePrimary = Color(0xFFA3C9FF)
/**
 * Shadow and scrim are opaque black in both the light and dark sets.
 */
val md_theme_light_shadow = Color(0xFF000000)
val md_theme_light_surfaceTint = Color(0xFF548BEA)
val md_theme_light_outlineVariant = Color(0xFFC3C6CF)
val md_theme_light_scrim = Color(0xFF000000)
val md_theme_light_surfaceContainer = Color(0xFFDADADA)

/**
 * Dark primary reuses the light background value 0xFFF8F8F8.
 */
val md_theme_dark_primary = Color(0xFFF8F8F8)
val md_theme_dark_onPrimary = Color(0xFF001F2A)
val md_theme_dark_primaryContainer = Color(0xFF83868F)
val md_theme_dark_onPrimaryContainer = Color(0xFFD3E3FF)
val md_theme_dark_secondary = Color(0xFFBCC7DB)
val md_theme_dark_onSecondary = Color(0xFF3F4856)
val md_theme_dark_secondaryContainer = Color(0xFF3C4758)
val md_theme_dark_onSecondaryContainer = Color(0xFFD8E3F8)
val md_theme_dark_tertiary = Color(0xFFF8F8F8)
val md_theme_dark_onTertiary = Color(0xFF00325A)
val md_theme_dark_tertiaryContainer = Color(0xFF001F2A)
val md_theme_dark_onTertiaryContainer = Color(0xFFD2E4FF)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
/**
 * Background, surface, onPrimary, tertiaryContainer and inverseOnSurface all share 0xFF001F2A
 * here; keep them in step when restyling dark surfaces.
 */
val md_theme_dark_background = Color(0xFF001F2A)
val md_theme_dark_onBackground = Color(0xFFF8F8F8)
val md_theme_dark_surface = Color(0xFF001F2A)
val md_theme_dark_onSurface = Color(0xFFA3C9FF)
val md_theme_dark_surfaceVariant = Color(0xFF43474E)
val md_theme_dark_onSurfaceVariant = Color(0xFFC3C6CF)
val md_theme_dark_outline = Color(0xFF8D9199)
val md_theme_dark_inverseOnSurface = Color(0xFF001F2A)
val md_theme_dark_inverseSurface = Color(0xFFA3C9FF)
val md_theme_dark_inversePrimary = Color(0xFF1960A5)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFA3C9FF)
val md_theme_dark_outlineVariant = Color(0xFF43474E)
val md_theme_dark_scrim = Color(0xFF000000)

val seed = Color(0xFF5085C7)

// Custom Colors
val FontColor = Color(0xFF3A67AA)
/**
 * FontColor and CardColor are separate values, not derived from the light_ and dark_ variants
 * below.
 */
val CardColor = Color(0xFF838EBC)

// Light Theme Primary
val light_FontColor = Color(0xFF285EA7)
val light_onFontColor = Color(0xFFFFFFFF)
val light_FontColorContainer = Color(0xFFD6E3FF)
val light_onFontColorContainer = Color(0xFF001B3D)

// Dark Theme Primary
val dark_FontColor = Color(0xFFA9C7FF)
val dark_onFontColor = Color(0xFF003063)
val dark_FontColorContainer = Color(0xFF00468C)
/**
 * This reuses the light_FontColorContainer value 0xFFD6E3FF as a literal, so changing the light
 * container leaves it as is.
 */
val dark_onFontColorContainer = Color(0xFFD6E3FF)

// Light Theme CardPrimary
val light_CardColor = Color(0xFF4259A9)
val light_onCardColor = Color(0xFFFFFFFF)
val light_CardColorContainer = Color(0xFFDCE1FF)
val light_onCardColorContainer = Color(0xFF001550)

// Dark Theme CardPrimary
val dark_CardColor = Color(0xFFB6C4FF)
val dark_onCardColor = Color(0xFF092978)
val dark_CardColorContainer = Color(0xFF284190)
/**
 * This likewise equals light_CardColorContainer, 0xFFDCE1FF.
 */
val dark_onCardColorContainer = Color(0xFFDCE1FF)
