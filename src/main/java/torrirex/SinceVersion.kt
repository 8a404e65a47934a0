package torrirex

import com.zentafen.nsagsdk.VERSION

/** The SDK version that brought in the annotated member or type. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class SinceVersion(val version: VERSION)
