package torrirex;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

/**
 * A Maybe built on an upstream MaybeSource (MaybeLift); rxjava keeps its own base of this kind
 * package-private.
 */
public abstract class AbstractMaybeWithUpstream<T, R> extends Maybe<R> {
    protected final MaybeSource<T> source;

    public AbstractMaybeWithUpstream(MaybeSource<T> source) {
        this.source = source;
    }
}
