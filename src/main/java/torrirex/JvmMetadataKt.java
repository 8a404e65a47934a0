package torrirex;

public final class JvmMetadataKt {

    @NotNull
    public static final JvmMetadataVersion jvmMetadataVersionOrDefault(@NotNull ModuleMetadata metadata) {
        BinaryVersion binaryVersion = metadata.getBinaryVersion();
        JvmMetadataVersion jvmMetadataVersion;
        if (binaryVersion instanceof JvmMetadataVersion) {
            jvmMetadataVersion = (JvmMetadataVersion) binaryVersion;
        } else {
            jvmMetadataVersion = null;
        }
        return jvmMetadataVersion != null ? jvmMetadataVersion : JvmMetadataVersion.INSTANCE;
    }

}
