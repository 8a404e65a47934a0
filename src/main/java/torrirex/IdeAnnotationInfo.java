package torrirex;

public interface IdeAnnotationInfo extends CodeElement {

    /**
     * Single boolean query added on top of CodeElement; implementations decide its meaning.
     */
    boolean isIdeExternalAnnotation();

}
