/*
 * Dagger factory that builds a DnsTool around a DnsProxy. It records no scope, and each get()
 * wraps a freshly resolved proxy in a new DnsTool.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import app.dns.DnsProxy;
import app.dns.DnsTool;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResultProvider implements TypedCallback<DnsTool> {
  public final Provider<DnsProxy> delegate;

  public ResultProvider(Provider<DnsProxy> delegate) {
    this.delegate = delegate;
  }

  @Override
  public DnsTool get() {
    return new DnsTool(delegate.get());
  }

  public static ResultProvider create(Provider<DnsProxy> delegate) {
    return new ResultProvider(delegate);
  }

  /**
   * Builds the tool from an already resolved proxy, without going through the provider.
   */
  public static DnsTool newInstance(DnsProxy dnsProxy) {
    return new DnsTool(dnsProxy);
  }
}
