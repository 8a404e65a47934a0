package torrirex;

/**
 * The base of AbstractSimpleType: a type that unwraps to the type it stands for. Its constructor
 * takes the constructor marker that AbstractSimpleType passes (null).
 */
public abstract class KotlinTypeBase {
    protected KotlinTypeBase(Object marker) {
    }

    public abstract KotlinTypeBase unwrap();
}
