/*
 * Dependency-injection factory that builds an L4VpnModuleImpl from four providers: a
 * Tun2sslpManager, a ForegroundServiceController, the application Context and ServiceSettings. The
 * providers are kept from construction. Each get call asks every one of them for a value and
 * passes the four to newInstance, which calls the module constructor. The singleton scope
 * annotation only describes the binding; this class holds no cached instance, so each get builds a
 * new module.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

import proxy.Tun2sslpManager;

import app.sdk.L4VpnModuleImpl;

import android.content.Context;

@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
@QualifierMetadata("com.zentafen.nsagsdk.di.ApplicationContext")
@SuppressWarnings({"rawtypes", "unchecked"})
public final class SecurityServiceFactory implements Factory<L4VpnModuleImpl> {
  public final Provider<Tun2sslpManager> primaryProvider;

  public final Provider<ForegroundServiceController> proxyStateProvider;

  public final Provider<Context> applicationContextProvider;

  public final Provider<ServiceSettings> settingsProvider;

  public SecurityServiceFactory(Provider<Tun2sslpManager> primaryProvider,
      Provider<ForegroundServiceController> proxyStateProvider,
      Provider<Context> applicationContextProvider, Provider<ServiceSettings> settingsProvider) {
    this.primaryProvider = primaryProvider;
    this.proxyStateProvider = proxyStateProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public L4VpnModuleImpl get() {
    // Arguments are evaluated left to right, so if one provider fails the later ones are never
    // asked.
    return newInstance(primaryProvider.get(), proxyStateProvider.get(), applicationContextProvider.get(), settingsProvider.get());
  }

  public static SecurityServiceFactory create(
      Provider<Tun2sslpManager> primaryProvider,
      Provider<ForegroundServiceController> proxyStateProvider,
      Provider<Context> applicationContextProvider, Provider<ServiceSettings> settingsProvider) {
    return new SecurityServiceFactory(primaryProvider, proxyStateProvider, applicationContextProvider, settingsProvider);
  }

  // Lets callers that already hold the four values build a module without going through providers.
  public static L4VpnModuleImpl newInstance(Tun2sslpManager primary,
      ForegroundServiceController proxyState, Context applicationContext,
      ServiceSettings settings) {
    return new L4VpnModuleImpl(primary, proxyState, applicationContext, settings);
  }
}
