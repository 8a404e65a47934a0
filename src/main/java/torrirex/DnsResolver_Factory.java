/*
 * Supplies PolicyParser to the Dagger graph. Each get asks the DnsTool provider for an instance
 * and passes it to the PolicyParser constructor, and create wraps a given provider in a new
 * factory.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of PolicyParser, in the form Dagger generates. */
@DaggerGenerated
public final class DnsResolver_Factory implements Factory<torrirex.PolicyParser> {
  private final Provider<app.dns.DnsTool> dnsToolProvider;

  public DnsResolver_Factory(Provider<app.dns.DnsTool> dnsToolProvider) {
    this.dnsToolProvider = dnsToolProvider;
  }

  @Override
  public torrirex.PolicyParser get() {
    // The provider is asked on each call, so its own scoping decides whether one DnsTool is shared
    // across parsers.
    return newInstance(dnsToolProvider.get());
  }

  public static DnsResolver_Factory create(Provider<app.dns.DnsTool> dnsToolProvider) {
    return new DnsResolver_Factory(dnsToolProvider);
  }

  public static torrirex.PolicyParser newInstance(app.dns.DnsTool dnsTool) {
    return new torrirex.PolicyParser(dnsTool);
  }
}
