/*
 * Picks the JVM metadata version for a module: its binary version if that is a MetadataVersion,
 * otherwise the shared MetadataVersion.INSTANCE.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion;
import org.jetbrains.annotations.NotNull;

public final class JvmMetadataKt {

    /**
     * Never returns null, because a null binary version fails the instanceof test and also falls
     * back to the default.
     */
    @NotNull
    public static final MetadataVersion jvmMetadataVersionOrDefault(@NotNull ModuleMetadata metadata) {
        BinaryVersion binaryVersion = metadata.getBinaryVersion();
        MetadataVersion jvmMetadataVersion;
        if (binaryVersion instanceof MetadataVersion) {
            jvmMetadataVersion = (MetadataVersion) binaryVersion;
        } else {
            jvmMetadataVersion = null;
        }
        return jvmMetadataVersion != null ? jvmMetadataVersion : MetadataVersion.INSTANCE;
    }

}
