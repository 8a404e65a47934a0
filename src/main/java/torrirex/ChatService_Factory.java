/*
 * Builds ChatService for Dagger. The six providers are kept as given. Each get() reads the
 * Application at once and turns every key-service provider into a Lazy, so no key service is made
 * until ChatService first asks for it. create() is how a component builds this factory from its
 * providers, and newInstance() builds ChatService directly when the values are already at hand.
 * The provider order in the constructor and in both static methods must match ChatService's
 * constructor, because every argument is passed by position.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of ChatService, in the form Dagger generates. */
@DaggerGenerated
public final class ChatService_Factory implements Factory<torrirex.ChatService> {
  private final Provider<android.app.Application> applicationProvider;
  /**
   * Supplies the SmfKeyService that ChatService holds as smfKeyService.
   */
  private final Provider<app.smf.SmfKeyService> keyAgentProvider;
  private final Provider<torrirex.P12KeyService> p12KeyServiceProvider;
  private final Provider<torrirex.PkiKeyService> pkiKeyServiceProvider;
  private final Provider<app.smf.CasSslKeyService> casSslKeyServiceProvider;
  private final Provider<app.smf.CasSignKeyService> casSignKeyServiceProvider;

  public ChatService_Factory(Provider<android.app.Application> applicationProvider, Provider<app.smf.SmfKeyService> keyAgentProvider, Provider<torrirex.P12KeyService> p12KeyServiceProvider, Provider<torrirex.PkiKeyService> pkiKeyServiceProvider, Provider<app.smf.CasSslKeyService> casSslKeyServiceProvider, Provider<app.smf.CasSignKeyService> casSignKeyServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.keyAgentProvider = keyAgentProvider;
    this.p12KeyServiceProvider = p12KeyServiceProvider;
    this.pkiKeyServiceProvider = pkiKeyServiceProvider;
    this.casSslKeyServiceProvider = casSslKeyServiceProvider;
    this.casSignKeyServiceProvider = casSignKeyServiceProvider;
  }

  @Override
  public torrirex.ChatService get() {
    // DoubleCheck.lazy makes a Lazy that calls its provider at most once and then returns the
    // cached value. Each get() builds fresh wrappers, so two ChatService objects share a key
    // service only if the provider itself returns the same one.
    return newInstance(applicationProvider.get(), dagger.internal.DoubleCheck.lazy(keyAgentProvider), dagger.internal.DoubleCheck.lazy(p12KeyServiceProvider), dagger.internal.DoubleCheck.lazy(pkiKeyServiceProvider), dagger.internal.DoubleCheck.lazy(casSslKeyServiceProvider), dagger.internal.DoubleCheck.lazy(casSignKeyServiceProvider));
  }

  public static ChatService_Factory create(Provider<android.app.Application> applicationProvider, Provider<app.smf.SmfKeyService> keyAgentProvider, Provider<torrirex.P12KeyService> p12KeyServiceProvider, Provider<torrirex.PkiKeyService> pkiKeyServiceProvider, Provider<app.smf.CasSslKeyService> casSslKeyServiceProvider, Provider<app.smf.CasSignKeyService> casSignKeyServiceProvider) {
    return new ChatService_Factory(applicationProvider, keyAgentProvider, p12KeyServiceProvider, pkiKeyServiceProvider, casSslKeyServiceProvider, casSignKeyServiceProvider);
  }

  public static torrirex.ChatService newInstance(android.app.Application application, dagger.Lazy<app.smf.SmfKeyService> keyAgent, dagger.Lazy<torrirex.P12KeyService> p12KeyService, dagger.Lazy<torrirex.PkiKeyService> pkiKeyService, dagger.Lazy<app.smf.CasSslKeyService> casSslKeyService, dagger.Lazy<app.smf.CasSignKeyService> casSignKeyService) {
    return new torrirex.ChatService(application, keyAgent, p12KeyService, pkiKeyService, casSslKeyService, casSignKeyService);
  }
}
