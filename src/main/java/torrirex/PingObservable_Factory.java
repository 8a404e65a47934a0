/*
 * Produces vpn.PingObservable from a ServiceSettings and a VpnStateHolder. get() fetches both from
 * their providers and forwards them to newInstance, which calls the constructor.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of PingObservable, in the form Dagger generates. */
@DaggerGenerated
public final class PingObservable_Factory implements Factory<vpn.PingObservable> {
  /**
   * Both providers are held for the factory's lifetime and queried on each get(), never at
   * construction.
   */
  private final Provider<torrirex.ServiceSettings> serviceSettingsProvider;
  private final Provider<torrirex.VpnStateHolder> vpnStateHolderProvider;

  public PingObservable_Factory(Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider) {
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.vpnStateHolderProvider = vpnStateHolderProvider;
  }

  @Override
  public vpn.PingObservable get() {
    // The settings are fetched before the state holder, and a new PingObservable is built on every
    // call.
    return newInstance(serviceSettingsProvider.get(), vpnStateHolderProvider.get());
  }

  public static PingObservable_Factory create(Provider<torrirex.ServiceSettings> serviceSettingsProvider, Provider<torrirex.VpnStateHolder> vpnStateHolderProvider) {
    return new PingObservable_Factory(serviceSettingsProvider, vpnStateHolderProvider);
  }

  /**
   * A static path for callers that hold the two objects themselves, bypassing the providers.
   */
  public static vpn.PingObservable newInstance(torrirex.ServiceSettings serviceSettings, torrirex.VpnStateHolder vpnStateHolder) {
    return new vpn.PingObservable(serviceSettings, vpnStateHolder);
  }
}
