/*
 * Builds app.sdk.SignSsoModuleImpl for Dagger: create stores the two providers, and get draws one
 * NsagServiceRouter and one ChatService from them and passes both to newInstance, which calls the
 * constructor directly.
 */
package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of SignSsoModuleImpl, in the form Dagger generates. */
@DaggerGenerated
public final class SignSsoModuleImpl_Factory implements Factory<app.sdk.SignSsoModuleImpl> {
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;
  private final Provider<torrirex.ChatService> chatServiceProvider;

  public SignSsoModuleImpl_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.ChatService> chatServiceProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
    this.chatServiceProvider = chatServiceProvider;
  }

  @Override
  public app.sdk.SignSsoModuleImpl get() {
    // The factory caches nothing, so each get makes a new module; whether the router and chat
    // service are shared depends on how their providers are bound.
    return newInstance(nsagServiceRouterProvider.get(), chatServiceProvider.get());
  }

  public static SignSsoModuleImpl_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.ChatService> chatServiceProvider) {
    return new SignSsoModuleImpl_Factory(nsagServiceRouterProvider, chatServiceProvider);
  }

  /**
   * Lets component code that already holds both instances build the module without going through
   * providers.
   */
  public static app.sdk.SignSsoModuleImpl newInstance(torrirex.NsagServiceRouter nsagServiceRouter, torrirex.ChatService chatService) {
    return new app.sdk.SignSsoModuleImpl(nsagServiceRouter, chatService);
  }
}
