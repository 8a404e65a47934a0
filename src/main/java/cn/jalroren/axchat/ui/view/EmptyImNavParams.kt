/*
 * A navigation-parameter callback that adds nothing to the given BundleBuilder.
 */
package cn.jalroren.axchat.ui.view

import torrirex.BundleBuilder

object EmptyImNavParams : (BundleBuilder) -> Unit {

    override fun invoke(imNavParams: BundleBuilder) {

            // 无需额外参数

    }
}
