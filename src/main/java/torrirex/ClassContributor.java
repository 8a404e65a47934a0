package torrirex;

import java.util.Collection;

/**
 * The shouldCreateClass check guards createClass, which may return null for a given id.
 */
public interface ClassContributor {
    boolean shouldCreateClass(@NonNullRef QualifiedName packageFragment, @NonNullRef EntryName2 entryName);
    @NullableRef ContributedClass createClass(@NonNullRef ClassId2 classId);
    @NonNullRef Collection<ContributedClass> getAllContributedClassesIfPossible(@NonNullRef QualifiedName packageFragment);
}
