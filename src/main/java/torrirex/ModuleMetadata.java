package torrirex;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

/** A module's metadata as JvmMetadataKt reads it: the binary version it was written with. Written from its caller. */
public interface ModuleMetadata {
    BinaryVersion getBinaryVersion();
}
