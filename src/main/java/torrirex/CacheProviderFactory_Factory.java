/*
 * Supplies CasSslKeyService objects to Dagger: get and the static newInstance each build a fresh
 * one with its no-argument constructor. create and InstanceHolder.create hand out one shared
 * factory, which holds no state.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of CasSslKeyService, in the form Dagger generates. */
@DaggerGenerated
public final class CacheProviderFactory_Factory implements Factory<app.smf.CasSslKeyService> {

  public CacheProviderFactory_Factory() {
  }

  @Override
  public app.smf.CasSslKeyService get() {
    return newInstance();
  }

  public static CacheProviderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static app.smf.CasSslKeyService newInstance() {
    return new app.smf.CasSslKeyService();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first used.
     */
    static final CacheProviderFactory_Factory INSTANCE = new CacheProviderFactory_Factory();

    public static CacheProviderFactory_Factory create() {
      return INSTANCE;
    }
  }
}
