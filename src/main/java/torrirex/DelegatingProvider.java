package torrirex;

import javax.inject.Provider;

/**
 * A provider that stands for another one (ContributedMapProvider.Builder.putAll unwraps it);
 * dagger keeps its own DelegateFactory.getDelegate() package-private.
 */
public interface DelegatingProvider<T> extends Provider<T> {
    Provider<T> getDelegate();
}
