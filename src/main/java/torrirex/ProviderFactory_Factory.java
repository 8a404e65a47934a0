/*
 * Dagger factory that builds a new SmfKeyService on every get(), while both create() methods hand
 * out one shared factory.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

/** Dagger's factory for the injectable constructor of SmfKeyService, in the form Dagger generates. */
@DaggerGenerated
public final class ProviderFactory_Factory implements Factory<app.smf.SmfKeyService> {

  public ProviderFactory_Factory() {
  }

  @Override
  public app.smf.SmfKeyService get() {
    return newInstance();
  }

  public static ProviderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static app.smf.SmfKeyService newInstance() {
    return new app.smf.SmfKeyService();
  }

  public static final class InstanceHolder {
    /**
     * Built on first use of InstanceHolder, which the JVM initialises exactly once.
     */
    static final ProviderFactory_Factory INSTANCE = new ProviderFactory_Factory();

    public static ProviderFactory_Factory create() {
      return INSTANCE;
    }
  }
}
