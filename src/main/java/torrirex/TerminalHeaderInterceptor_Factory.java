/*
 * Builds app.dns.TerminalHeaderInterceptor for Dagger. Each get() takes a TerminalInfoProvider
 * from the held provider and passes it to newInstance, so each call constructs a new interceptor.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TerminalHeaderInterceptor, in the form Dagger generates. */
@DaggerGenerated
public final class TerminalHeaderInterceptor_Factory implements Factory<app.dns.TerminalHeaderInterceptor> {
  private final Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider;

  public TerminalHeaderInterceptor_Factory(Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider) {
    this.terminalInfoProviderProvider = terminalInfoProviderProvider;
  }

  @Override
  public app.dns.TerminalHeaderInterceptor get() {
    // The provider is asked only when get() runs, not when the factory is built, so the
    // TerminalInfoProvider is resolved at that point.
    return newInstance(terminalInfoProviderProvider.get());
  }

  public static TerminalHeaderInterceptor_Factory create(Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider) {
    return new TerminalHeaderInterceptor_Factory(terminalInfoProviderProvider);
  }

  /**
   * Static, so generated code that already holds a TerminalInfoProvider can build the interceptor
   * without a factory instance.
   */
  public static app.dns.TerminalHeaderInterceptor newInstance(app.auth.TerminalInfoProvider terminalInfoProvider) {
    return new app.dns.TerminalHeaderInterceptor(terminalInfoProvider);
  }
}
