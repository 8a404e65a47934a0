/*
 * Contract for supplying class descriptors to a package: one method decides per package and entry
 * name, one builds a descriptor for a class id or returns null, and one lists every contributed
 * class.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import java.util.Collection;

public interface ClassContributor {
    boolean shouldCreateClass(@NotNull FqName packageFragment, @NotNull Name entryName);
    @Nullable ClassDescriptor createClass(@NotNull ClassId classId);
    @NotNull Collection<ClassDescriptor> getAllContributedClassesIfPossible(@NotNull FqName packageFragment);
}
