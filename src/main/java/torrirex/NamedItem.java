/*
 * Extends JavaElement with one accessor that returns the element's non-null Name.
 */
package torrirex;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.Name;
import org.jetbrains.annotations.NotNull;

public interface NamedItem extends JavaElement {
  @NotNull
  Name getName();
}
