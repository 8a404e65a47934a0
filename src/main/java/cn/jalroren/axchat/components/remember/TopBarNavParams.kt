/*
 * Fixed navigation extras used by both menu-item handlers: a url holding an {access_token}
 * placeholder, plus hideHead, isNotify and isResume all set to true.
 */
package cn.jalroren.axchat.components.remember

import torrirex.BundleBuilder
import xyz.garvotro.router.put

object TopBarNavParams : (BundleBuilder) -> Unit {
    override fun invoke(builder: BundleBuilder) {
        builder.put(
            "url",
            "/external/my-status/index.html#/?access_token={access_token}"
        )
        builder.put("hideHead", true)
        builder.put("isNotify", true)
        builder.put("isResume", true)
    }
}
