package torrirex;

import app.dns.DnsProxy;
import app.dns.DnsTool;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResultProvider implements TypedCallback<DnsTool> {
  public final Provider2<DnsProxy> delegate;

  public ResultProvider(Provider2<DnsProxy> delegate) {
    this.delegate = delegate;
  }

  @Override
  public DnsTool get() {
    return new DnsTool(delegate.get());
  }

  public static ResultProvider create(Provider2<DnsProxy> delegate) {
    return new ResultProvider(delegate);
  }

  public static DnsTool newInstance(DnsProxy dnsProxy) {
    return new DnsTool(dnsProxy);
  }
}
