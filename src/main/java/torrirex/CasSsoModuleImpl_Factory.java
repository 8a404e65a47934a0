/*
 * Builds app.sdk.CasSsoModuleImpl for Dagger around the CasAuthManager that its provider supplies.
 * create keeps the provider, and each get reads it afresh and passes the result to newInstance.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of CasSsoModuleImpl, in the form Dagger generates. */
@DaggerGenerated
public final class CasSsoModuleImpl_Factory implements Factory<app.sdk.CasSsoModuleImpl> {
  private final Provider<auth.CasAuthManager> casAuthManagerProvider;

  public CasSsoModuleImpl_Factory(Provider<auth.CasAuthManager> casAuthManagerProvider) {
    this.casAuthManagerProvider = casAuthManagerProvider;
  }

  @Override
  public app.sdk.CasSsoModuleImpl get() {
    // Each call gives a new module; two modules share one CAS sign-on only if the provider returns
    // the same manager.
    return newInstance(casAuthManagerProvider.get());
  }

  public static CasSsoModuleImpl_Factory create(Provider<auth.CasAuthManager> casAuthManagerProvider) {
    return new CasSsoModuleImpl_Factory(casAuthManagerProvider);
  }

  public static app.sdk.CasSsoModuleImpl newInstance(auth.CasAuthManager casAuthManager) {
    return new app.sdk.CasSsoModuleImpl(casAuthManager);
  }
}
