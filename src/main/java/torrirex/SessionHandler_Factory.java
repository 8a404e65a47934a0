/*
 * Builds vpn.SessionHandler for Dagger from an app.sdk.PPSManager provider. create() wraps the
 * provider in a new factory, and get() takes a manager from the provider and passes it to
 * newInstance, which calls the constructor.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SessionHandler, in the form Dagger generates. */
@DaggerGenerated
public final class SessionHandler_Factory implements Factory<vpn.SessionHandler> {
  private final Provider<app.sdk.PPSManager> pPSManagerProvider;

  public SessionHandler_Factory(Provider<app.sdk.PPSManager> pPSManagerProvider) {
    this.pPSManagerProvider = pPSManagerProvider;
  }

  @Override
  public vpn.SessionHandler get() {
    // The provider is asked again on every call.
    return newInstance(pPSManagerProvider.get());
  }

  public static SessionHandler_Factory create(Provider<app.sdk.PPSManager> pPSManagerProvider) {
    return new SessionHandler_Factory(pPSManagerProvider);
  }

  public static vpn.SessionHandler newInstance(app.sdk.PPSManager pPSManager) {
    return new vpn.SessionHandler(pPSManager);
  }
}
