/*
 * Declares an abstract TargetHolder whose subclasses supply a nullable tgtId.
 */
package torrirex

import com.zentafen.nsagsdk.VERSION

abstract class AbstractTargetHolder : TargetHolder {
    @SinceVersion(version = VERSION.VERSION_1_3)
    abstract val tgtId: String?
}
