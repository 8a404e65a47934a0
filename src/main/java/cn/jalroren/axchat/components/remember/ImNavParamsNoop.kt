package cn.jalroren.axchat.components.remember

import torrirex.BundleBuilder

/**
 * A single shared instance, because it holds no state.
 */
object ImNavParamsNoop : (BundleBuilder) -> Unit {
    override fun invoke(params: BundleBuilder) {
        // No extra navigation parameters are set
    }
}
