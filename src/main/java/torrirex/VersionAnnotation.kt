package torrirex

import com.zentafen.nsagsdk.VERSION

/** The SDK version that brought in the annotated type. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class VersionAnnotation(val version: VERSION)
