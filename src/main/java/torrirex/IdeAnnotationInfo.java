package torrirex;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface IdeAnnotationInfo extends JavaElement {

    /**
     * Single boolean query added on top of JavaElement; implementations decide its meaning.
     */
    boolean isIdeExternalAnnotation();

}
