package torrirex;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;

/** A module's metadata as JvmMetadataKt reads it: the binary version it was written with. */
public interface ModuleMetadata {
    BinaryVersion getBinaryVersion();
}
