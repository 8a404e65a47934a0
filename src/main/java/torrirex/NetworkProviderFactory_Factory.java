/*
 * Supplies a CasSignKeyService built with its no-argument constructor, a new one per get. The
 * factory needs nothing, so create always returns the single instance kept in InstanceHolder.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of CasSignKeyService, in the form Dagger generates. */
@DaggerGenerated
public final class NetworkProviderFactory_Factory implements Factory<app.smf.CasSignKeyService> {

  public NetworkProviderFactory_Factory() {
  }

  @Override
  public app.smf.CasSignKeyService get() {
    return newInstance();
  }

  public static NetworkProviderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static app.smf.CasSignKeyService newInstance() {
    // Each call makes a separate service object; no instance is shared.
    return new app.smf.CasSignKeyService();
  }

  public static final class InstanceHolder {
    static final NetworkProviderFactory_Factory INSTANCE = new NetworkProviderFactory_Factory();

    public static NetworkProviderFactory_Factory create() {
      return INSTANCE;
    }
  }
}
