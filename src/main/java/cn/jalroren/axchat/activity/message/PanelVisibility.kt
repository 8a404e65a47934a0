/*
 * Two-state flag for whether a panel is hidden or shown.
 */
package cn.jalroren.axchat.activity.message

sealed class PanelVisibility {
    data object Hide:PanelVisibility()
    data object Show:PanelVisibility()
}
