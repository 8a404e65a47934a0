/*
 * Gathers the Material light and dark theme colours and a separate primary colour, all defined as
 * top-level values in package torrirex, into one object. Each member is a getter with no backing
 * field, so every access reads the top-level value afresh. @JvmStatic lets Java call each getter
 * statically rather than through INSTANCE. The object keeps no state of its own.
 */
package torrirex

import androidx.compose.ui.graphics.Color

/**
 * The theme colours of ThemeColors.kt (and primaryColor of PrimaryColor.kt) under the name that the
 * screens call them by: ThemeColors.md_theme_light_primary, ThemeColors.primaryColor, ...
 */
object ThemeColors {
    /**
     * The torrirex. prefix is required here. Inside the object the bare name resolves to this
     * member itself, so the getter would call itself until the stack overflows.
     */
    @JvmStatic val md_theme_light_primary: Color get() = torrirex.md_theme_light_primary
    /**
     * Each on* colour is the one for content drawn on top of the role named just before it, as
     * Material colour roles define.
     */
    @JvmStatic val md_theme_light_onPrimary: Color get() = torrirex.md_theme_light_onPrimary
    @JvmStatic val md_theme_light_primaryContainer: Color get() = torrirex.md_theme_light_primaryContainer
    @JvmStatic val md_theme_light_onPrimaryContainer: Color get() = torrirex.md_theme_light_onPrimaryContainer
    /**
     * Secondary and tertiary follow the same four-member pattern as primary: the colour, its
     * on-colour, its container and the on-container colour.
     */
    @JvmStatic val md_theme_light_secondary: Color get() = torrirex.md_theme_light_secondary
    @JvmStatic val md_theme_light_onSecondary: Color get() = torrirex.md_theme_light_onSecondary
    @JvmStatic val md_theme_light_secondaryContainer: Color get() = torrirex.md_theme_light_secondaryContainer
    @JvmStatic val md_theme_light_onSecondaryContainer: Color get() = torrirex.md_theme_light_onSecondaryContainer
    @JvmStatic val md_theme_light_tertiary: Color get() = torrirex.md_theme_light_tertiary
    @JvmStatic val md_theme_light_onTertiary: Color get() = torrirex.md_theme_light_onTertiary
    @JvmStatic val md_theme_light_tertiaryContainer: Color get() = torrirex.md_theme_light_tertiaryContainer
    @JvmStatic val md_theme_light_onTertiaryContainer: Color get() = torrirex.md_theme_light_onTertiaryContainer
    /**
     * The error roles are listed as error, errorContainer, onError, onErrorContainer, unlike the
     * colour-then-on order above. The order has no effect, since each member is independent.
     */
    @JvmStatic val md_theme_light_error: Color get() = torrirex.md_theme_light_error
    @JvmStatic val md_theme_light_errorContainer: Color get() = torrirex.md_theme_light_errorContainer
    @JvmStatic val md_theme_light_onError: Color get() = torrirex.md_theme_light_onError
    @JvmStatic val md_theme_light_onErrorContainer: Color get() = torrirex.md_theme_light_onErrorContainer
    /**
     * Background and surface each come with the on-colour for content drawn on them.
     */
    @JvmStatic val md_theme_light_background: Color get() = torrirex.md_theme_light_background
    @JvmStatic val md_theme_light_onBackground: Color get() = torrirex.md_theme_light_onBackground
    @JvmStatic @get:JvmName("getMd_theme_light_surface")
    val md_theme_light_surface: Color get() = torrirex.md_theme_light_surface
    @JvmStatic val md_theme_light_onSurface: Color get() = torrirex.md_theme_light_onSurface
    @JvmStatic val md_theme_light_surfaceVariant: Color get() = torrirex.md_theme_light_surfaceVariant
    @JvmStatic val md_theme_light_onSurfaceVariant: Color get() = torrirex.md_theme_light_onSurfaceVariant
    /**
     * Outline and the inverse roles follow; inversePrimary is the primary for use on an
     * inverseSurface.
     */
    @JvmStatic val md_theme_light_outline: Color get() = torrirex.md_theme_light_outline
    @JvmStatic val md_theme_light_inverseOnSurface: Color get() = torrirex.md_theme_light_inverseOnSurface
    @JvmStatic val md_theme_light_inverseSurface: Color get() = torrirex.md_theme_light_inverseSurface
    @JvmStatic val md_theme_light_inversePrimary: Color get() = torrirex.md_theme_light_inversePrimary
    @JvmStatic val md_theme_light_shadow: Color get() = torrirex.md_theme_light_shadow
    @JvmStatic val md_theme_light_surfaceTint: Color get() = torrirex.md_theme_light_surfaceTint
    @JvmStatic val md_theme_light_outlineVariant: Color get() = torrirex.md_theme_light_outlineVariant
    @JvmStatic val md_theme_light_scrim: Color get() = torrirex.md_theme_light_scrim
    /**
     * surfaceContainer appears only in the light set. The dark set below has no counterpart, so
     * theme-switching code can't expect a dark surfaceContainer here.
     */
    @JvmStatic val md_theme_light_surfaceContainer: Color get() = torrirex.md_theme_light_surfaceContainer
    /**
     * The dark set mirrors the light roles one for one through scrim, reading the md_theme_dark_*
     * top-level values.
     */
    @JvmStatic val md_theme_dark_primary: Color get() = torrirex.md_theme_dark_primary
    @JvmStatic val md_theme_dark_onPrimary: Color get() = torrirex.md_theme_dark_onPrimary
    @JvmStatic val md_theme_dark_primaryContainer: Color get() = torrirex.md_theme_dark_primaryContainer
    @JvmStatic val md_theme_dark_onPrimaryContainer: Color get() = torrirex.md_theme_dark_onPrimaryContainer
    @JvmStatic val md_theme_dark_secondary: Color get() = torrirex.md_theme_dark_secondary
    @JvmStatic val md_theme_dark_onSecondary: Color get() = torrirex.md_theme_dark_onSecondary
    @JvmStatic val md_theme_dark_secondaryContainer: Color get() = torrirex.md_theme_dark_secondaryContainer
    @JvmStatic val md_theme_dark_onSecondaryContainer: Color get() = torrirex.md_theme_dark_onSecondaryContainer
    @JvmStatic val md_theme_dark_tertiary: Color get() = torrirex.md_theme_dark_tertiary
    @JvmStatic val md_theme_dark_onTertiary: Color get() = torrirex.md_theme_dark_onTertiary
    @JvmStatic val md_theme_dark_tertiaryContainer: Color get() = torrirex.md_theme_dark_tertiaryContainer
    @JvmStatic val md_theme_dark_onTertiaryContainer: Color get() = torrirex.md_theme_dark_onTertiaryContainer
    @JvmStatic val md_theme_dark_error: Color get() = torrirex.md_theme_dark_error
    @JvmStatic val md_theme_dark_errorContainer: Color get() = torrirex.md_theme_dark_errorContainer
    @JvmStatic val md_theme_dark_onError: Color get() = torrirex.md_theme_dark_onError
    @JvmStatic val md_theme_dark_onErrorContainer: Color get() = torrirex.md_theme_dark_onErrorContainer
    @JvmStatic val md_theme_dark_background: Color get() = torrirex.md_theme_dark_background
    @JvmStatic val md_theme_dark_onBackground: Color get() = torrirex.md_theme_dark_onBackground
    /**
     * Unlike md_theme_light_surface, this getter carries no JvmName override and keeps Kotlin's
     * derived name.
     */
    @JvmStatic val md_theme_dark_surface: Color get() = torrirex.md_theme_dark_surface
    @JvmStatic val md_theme_dark_onSurface: Color get() = torrirex.md_theme_dark_onSurface
    @JvmStatic val md_theme_dark_surfaceVariant: Color get() = torrirex.md_theme_dark_surfaceVariant
    @JvmStatic val md_theme_dark_onSurfaceVariant: Color get() = torrirex.md_theme_dark_onSurfaceVariant
    @JvmStatic val md_theme_dark_outline: Color get() = torrirex.md_theme_dark_outline
    @JvmStatic val md_theme_dark_inverseOnSurface: Color get() = torrirex.md_theme_dark_inverseOnSurface
    @JvmStatic val md_theme_dark_inverseSurface: Color get() = torrirex.md_theme_dark_inverseSurface
    @JvmStatic val md_theme_dark_inversePrimary: Color get() = torrirex.md_theme_dark_inversePrimary
    @JvmStatic val md_theme_dark_shadow: Color get() = torrirex.md_theme_dark_shadow
    @JvmStatic val md_theme_dark_surfaceTint: Color get() = torrirex.md_theme_dark_surfaceTint
    @JvmStatic val md_theme_dark_outlineVariant: Color get() = torrirex.md_theme_dark_outlineVariant
    @JvmStatic val md_theme_dark_scrim: Color get() = torrirex.md_theme_dark_scrim
    /**
     * primaryColor stands apart from both sets. It is read from its own top-level value, not from
     * either theme's primary.
     */
    @JvmStatic val primaryColor: Color get() = torrirex.primaryColor
}
