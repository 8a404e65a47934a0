package com.dream.dj.ui

import android.os.Bundle

/**
 * Uses CaltemexTabViewActivity as it is; onCreate only delegates to the parent.
 */
class SecondCaltemexTabViewActivity : CaltemexTabViewActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
