package torrirex

import com.zentafen.nsagsdk.NsagModule
import com.zentafen.nsagsdk.VERSION

// Markers of the SDK's own code (com.zentafen.nsagsdk, app, vpn, proxy, sso): which optional
// module a type or member belongs to or needs, and since which SDK version it exists. They carry
// information only; nothing reads them at run time.

/** The optional SDK module that the annotated type belongs to. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class ModuleInfo(val module: NsagModule)

/** The optional SDK module that the annotated type belongs to. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class SdkModule(val module: NsagModule)

/** The optional SDK module that an outside key service (the PKI device) belongs to. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class MeExternal(val module: NsagModule)

/** The annotated call needs the given SDK module. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class RequiresModule(val module: NsagModule)

/** The SDK version that brought in the annotated type or member. */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
annotation class SdkVersion(val version: VERSION)

/** A class that the SDK's dependency graph builds. */
@Retention(AnnotationRetention.BINARY)
annotation class ClassMarker

/** A type whose fields the dependency graph fills. */
@Retention(AnnotationRetention.BINARY)
annotation class FieldInit

/** The Context that the dependency graph hands in is the application's. */
@Retention(AnnotationRetention.BINARY)
annotation class ContextQualifier

/** A class that takes part in the SDK's start-up measurements. */
@Retention(AnnotationRetention.BINARY)
annotation class Instrumented
