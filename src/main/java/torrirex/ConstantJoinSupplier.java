/*
 * Holds a fixed delimiter, prefix and suffix set once through create, and each get() passes all
 * three to a static helper of java8.util.stream.Collectors and returns its result.
 */
package torrirex;

public final class ConstantJoinSupplier implements Provider3 {
    private final CharSequence delimiter;
    private final CharSequence prefix;
    private final CharSequence suffix;
    
    private ConstantJoinSupplier(CharSequence delimiter , CharSequence prefix , CharSequence suffix){
        this.delimiter = delimiter;
        this.prefix = prefix;
        this.suffix = suffix;
    }
    /**
     * 工厂方法
     */
    public static Provider3 create(CharSequence delimiter , CharSequence prefix , CharSequence suffix){
        return new ConstantJoinSupplier(delimiter,prefix,suffix);
    }
    @Override
    public Object get() {
        // Runs on every call, so each get() yields whatever the helper builds from the same three
        // values.
        return java8.util.stream.Collectors._lambda$joining$12(delimiter, prefix, suffix);
    }

}
