/*
 * Login parameters made of a phone number and SMS code, with an optional target id; Java callers
 * also get a two-argument constructor.
 */
package torrirex

import com.zentafen.nsagsdk.VERSION

@SinceVersion(version = VERSION.VERSION_1_3)
data class SmsLoginParams @JvmOverloads constructor(
    val phoneNum: String,
    val code: String,
    override val tgtId: String? = null
): AbstractTargetHolder() {
    override val name: String = "短信"
}
