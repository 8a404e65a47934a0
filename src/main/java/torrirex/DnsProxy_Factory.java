/*
 * Supplies app.dns.DnsProxy to the Dagger graph. create hands out the one factory held by
 * InstanceHolder, and get builds a new DnsProxy through newInstance on each call, since the
 * constructor takes no dependencies.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of DnsProxy, in the form Dagger generates. */
@DaggerGenerated
public final class DnsProxy_Factory implements Factory<app.dns.DnsProxy> {

  public DnsProxy_Factory() {
  }

  @Override
  public app.dns.DnsProxy get() {
    return newInstance();
  }

  public static DnsProxy_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static app.dns.DnsProxy newInstance() {
    return new app.dns.DnsProxy();
  }

  public static final class InstanceHolder {
    static final DnsProxy_Factory INSTANCE = new DnsProxy_Factory();

    public static DnsProxy_Factory create() {
      return INSTANCE;
    }
  }
}
