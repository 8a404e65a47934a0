/*
 * Supplies RouteCalculation to the Dagger graph. The constructor needs nothing, so create and
 * InstanceHolder.create share one factory held in InstanceHolder, while get returns a new
 * RouteCalculation on each call.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of RouteCalculation, in the form Dagger generates. */
@DaggerGenerated
public final class DnsRules_Factory implements Factory<torrirex.RouteCalculation> {

  public DnsRules_Factory() {
  }

  @Override
  public torrirex.RouteCalculation get() {
    return newInstance();
  }

  public static DnsRules_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static torrirex.RouteCalculation newInstance() {
    return new torrirex.RouteCalculation();
  }

  public static final class InstanceHolder {
    static final DnsRules_Factory INSTANCE = new DnsRules_Factory();

    public static DnsRules_Factory create() {
      return INSTANCE;
    }
  }
}
