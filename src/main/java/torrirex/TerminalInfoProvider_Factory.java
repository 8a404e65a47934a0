/*
 * Builds app.auth.TerminalInfoProvider for Dagger from the Application that the held provider
 * yields. Each get() goes through newInstance and so constructs a new instance.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TerminalInfoProvider, in the form Dagger generates. */
@DaggerGenerated
public final class TerminalInfoProvider_Factory implements Factory<app.auth.TerminalInfoProvider> {
  private final Provider<android.app.Application> applicationProvider;

  public TerminalInfoProvider_Factory(Provider<android.app.Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public app.auth.TerminalInfoProvider get() {
    return newInstance(applicationProvider.get());
  }

  /**
   * The static entry point that wraps an Application provider in a new factory.
   */
  public static TerminalInfoProvider_Factory create(Provider<android.app.Application> applicationProvider) {
    return new TerminalInfoProvider_Factory(applicationProvider);
  }

  /**
   * Static, so code that already has an Application can build the provider directly.
   */
  public static app.auth.TerminalInfoProvider newInstance(android.app.Application application) {
    return new app.auth.TerminalInfoProvider(application);
  }
}
