/*
 * Builds a vpn.TrafficObservable from three injected dependencies. Dagger keeps one factory per
 * binding, made through create, and calls get() whenever a TrafficObservable is needed. get()
 * reads a value from each provider on every call and passes them, in constructor order, to
 * newInstance. newInstance is the plain constructor call, also usable without providers.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of TrafficObservable, in the form Dagger generates. */
@DaggerGenerated
public final class TrafficObservable_Factory implements Factory<vpn.TrafficObservable> {
  /**
   * The providers are held, not resolved, so nothing is fetched until get() runs.
   */
  private final Provider<vpn.PasovatManager> pasovatManagerProvider;
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;
  private final Provider<torrirex.VpnStateHolder> vpnStateHolderProvider;

  public TrafficObservable_Factory(Provider<vpn.PasovatManager> pasovatManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider) {
    this.pasovatManagerProvider = pasovatManagerProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.vpnStateHolderProvider = vpnStateHolderProvider;
  }

  @Override
  public vpn.TrafficObservable get() {
    // The providers are asked in the order the constructor takes the values: manager, settings,
    // state holder.
    return newInstance(pasovatManagerProvider.get(), serviceSettingsProvider.get(), vpnStateHolderProvider.get());
  }

  /**
   * Equivalent to the constructor; this static entry point is the one Dagger's generated component
   * calls.
   */
  public static TrafficObservable_Factory create(Provider<vpn.PasovatManager> pasovatManagerProvider, Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider) {
    return new TrafficObservable_Factory(pasovatManagerProvider, serviceSettingsProvider, vpnStateHolderProvider);
  }

  public static vpn.TrafficObservable newInstance(vpn.PasovatManager pasovatManager, torrirex.ServiceSettings serviceSettings, torrirex.VpnStateHolder vpnStateHolder) {
    return new vpn.TrafficObservable(pasovatManager, serviceSettings, vpnStateHolder);
  }
}
