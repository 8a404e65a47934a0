package torrirex;

import proxy.Tun2sslpManager;

import app.sdk.L4VpnModuleImpl;

import android.content.Context;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata("com.zentafen.nsagsdk.di.ApplicationContext")
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SecurityServiceFactory implements Factory<L4VpnModuleImpl> {
  public final Provider2<Tun2sslpManager> primaryProvider;

  public final Provider2<ForegroundServiceController> proxyStateProvider;

  public final Provider2<Context> applicationContextProvider;

  public final Provider2<ServiceSettings> settingsProvider;

  public SecurityServiceFactory(Provider2<Tun2sslpManager> primaryProvider,
      Provider2<ForegroundServiceController> proxyStateProvider,
      Provider2<Context> applicationContextProvider, Provider2<ServiceSettings> settingsProvider) {
    this.primaryProvider = primaryProvider;
    this.proxyStateProvider = proxyStateProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
  }

  // Each call asks all four providers again, so any singleton scoping must come from the providers
  // themselves.
  @Override
  public L4VpnModuleImpl get() {
    return newInstance(primaryProvider.get(), proxyStateProvider.get(), applicationContextProvider.get(), settingsProvider.get());
  }

  public static SecurityServiceFactory create(
      Provider2<Tun2sslpManager> primaryProvider,
      Provider2<ForegroundServiceController> proxyStateProvider,
      Provider2<Context> applicationContextProvider, Provider2<ServiceSettings> settingsProvider) {
    return new SecurityServiceFactory(primaryProvider, proxyStateProvider, applicationContextProvider, settingsProvider);
  }

  // Builds from dependencies passed in directly, skipping the providers. The argument order must
  // match the L4VpnModuleImpl constructor.
  public static L4VpnModuleImpl newInstance(Tun2sslpManager primary,
      ForegroundServiceController proxyState, Context applicationContext,
      ServiceSettings settings) {
    return new L4VpnModuleImpl(primary, proxyState, applicationContext, settings);
  }
}
