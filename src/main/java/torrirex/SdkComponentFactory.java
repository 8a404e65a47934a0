/*
 * Builds VpnManager instances for Dagger from thirteen providers. Calling get resolves eleven
 * providers into the VpnManager constructor and then assigns the traffic and ping observables to
 * fields of the new instance, so every call yields a new manager built from new lookups. The
 * static create method only wraps providers in a new factory, while provideComponent builds a
 * manager from already resolved objects and takes no observables. No state is shared between calls
 * beyond the stored providers.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import app.sdk.PPSManager;

import vpn.NetworkChangeObservable;
import vpn.PasovatManager;
import vpn.PingObservable;
import vpn.SessionHandler;
import vpn.TrafficObservable;
import vpn.TunManager;
import vpn.VpnManager;

import android.content.Context;

/**
 * The Singleton scope named here is not enforced by this class: get builds a new VpnManager on
 * every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata("com.zentafen.nsagsdk.di.ApplicationContext")
public final class SdkComponentFactory implements Factory<VpnManager> {
  /**
   * Every provider is kept as passed in and read only by get, never by the static methods; the
   * last two feed field assignment rather than the constructor.
   */
  public final Provider<PPSManager> PPSManagerProvider;

  public final Provider<SessionHandler> SessionHandlerProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PasovatManager> PasovatManagerProvider;

  public final Provider<TunManager> TunManagerProvider;

  public final Provider<NetworkChangeObservable> NetworkChangeObservableProvider;

  public final Provider<PolicyParser> PolicyParserProvider;

  public final Provider<RouteCalculation> RouteConfigProvider;

  public final Provider<SecureHttpClientFactory> secureHttpClientFactoryProvider;

  public final Provider<ServiceSettings> AppSettingsProvider;

  public final Provider<VpnStateHolder> vpnStateHolderProvider;

  public final Provider<TrafficObservable> trafficObservableProvider;

  public final Provider<PingObservable> pingObservableProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get runs.
   */
  public SdkComponentFactory(Provider<PPSManager> PPSManagerProvider,
      Provider<SessionHandler> SessionHandlerProvider, Provider<Context> contextProvider,
      Provider<PasovatManager> PasovatManagerProvider, Provider<TunManager> TunManagerProvider,
      Provider<NetworkChangeObservable> NetworkChangeObservableProvider,
      Provider<PolicyParser> PolicyParserProvider, Provider<RouteCalculation> RouteConfigProvider,
      Provider<SecureHttpClientFactory> secureHttpClientFactoryProvider,
      Provider<ServiceSettings> AppSettingsProvider,
      Provider<VpnStateHolder> vpnStateHolderProvider,
      Provider<TrafficObservable> trafficObservableProvider,
      Provider<PingObservable> pingObservableProvider) {
    this.PPSManagerProvider = PPSManagerProvider;
    this.SessionHandlerProvider = SessionHandlerProvider;
    this.contextProvider = contextProvider;
    this.PasovatManagerProvider = PasovatManagerProvider;
    this.TunManagerProvider = TunManagerProvider;
    this.NetworkChangeObservableProvider = NetworkChangeObservableProvider;
    this.PolicyParserProvider = PolicyParserProvider;
    this.RouteConfigProvider = RouteConfigProvider;
    this.secureHttpClientFactoryProvider = secureHttpClientFactoryProvider;
    this.AppSettingsProvider = AppSettingsProvider;
    this.vpnStateHolderProvider = vpnStateHolderProvider;
    this.trafficObservableProvider = trafficObservableProvider;
    this.pingObservableProvider = pingObservableProvider;
  }

  /**
   * Builds a manager from already resolved objects; it takes no traffic or ping observable, so
   * those fields are not assigned here as they are in get.
   */
  public static VpnManager provideComponent(PPSManager PPSManager,
      SessionHandler SessionHandler, Context context, PasovatManager PasovatManager,
      TunManager TunManager, NetworkChangeObservable NetworkChangeObservable,
      PolicyParser PolicyParser, RouteCalculation RouteCalculation,
      SecureHttpClientFactory secureHttpClientFactory, ServiceSettings AppSettings,
      VpnStateHolder vpnStateHolder) {
    return new VpnManager(PPSManager, SessionHandler, context, PasovatManager, TunManager, NetworkChangeObservable, PolicyParser, RouteCalculation, secureHttpClientFactory, AppSettings, vpnStateHolder);
  }

  /**
   * Wraps the providers in a new factory without resolving any of them.
   */
  public static SdkComponentFactory create(
      Provider<PPSManager> PPSManagerProvider,
      Provider<SessionHandler> SessionHandlerProvider, Provider<Context> contextProvider,
      Provider<PasovatManager> PasovatManagerProvider, Provider<TunManager> TunManagerProvider,
      Provider<NetworkChangeObservable> NetworkChangeObservableProvider,
      Provider<PolicyParser> PolicyParserProvider, Provider<RouteCalculation> RouteConfigProvider,
      Provider<SecureHttpClientFactory> secureHttpClientFactoryProvider,
      Provider<ServiceSettings> AppSettingsProvider,
      Provider<VpnStateHolder> vpnStateHolderProvider,
      Provider<TrafficObservable> trafficObservableProvider,
      Provider<PingObservable> pingObservableProvider) {
    return new SdkComponentFactory(PPSManagerProvider, SessionHandlerProvider, contextProvider, PasovatManagerProvider, TunManagerProvider, NetworkChangeObservableProvider, PolicyParserProvider, RouteConfigProvider, secureHttpClientFactoryProvider, AppSettingsProvider, vpnStateHolderProvider, trafficObservableProvider, pingObservableProvider);
  }

  @Override
  public VpnManager get() {
    // Providers are resolved in the order of the constructor arguments, each once per call, and
    // that order must match the VpnManager constructor.
    VpnManager instance = new VpnManager(PPSManagerProvider.get(), SessionHandlerProvider.get(), contextProvider.get(), PasovatManagerProvider.get(), TunManagerProvider.get(), NetworkChangeObservableProvider.get(), PolicyParserProvider.get(), RouteConfigProvider.get(), secureHttpClientFactoryProvider.get(), AppSettingsProvider.get(), vpnStateHolderProvider.get());
    // The two observables are assigned after construction, so the constructor cannot use them;
    // both are set before the instance is returned.
    instance.trafficObservable = trafficObservableProvider.get();
    instance.pingObservable = pingObservableProvider.get();
    return instance;
  }
}
