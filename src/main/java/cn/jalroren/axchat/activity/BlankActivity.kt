/*
 * Declares an activity with no overrides, so it sets no content view.
 */
package cn.jalroren.axchat.activity

import androidx.activity.ComponentActivity

class BlankActivity: ComponentActivity()
