package torrirex;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import javax.inject.Provider;

/** Dagger's factory for the injectable constructor of KeyLoginStarter, in the form Dagger generates. */
@DaggerGenerated
public final class KeyLoginStarter_Factory implements Factory<torrirex.KeyLoginStarter> {
  private final Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider;
  private final Provider<torrirex.ChatService> chatServiceProvider;
  private final Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider;

  public KeyLoginStarter_Factory(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.ChatService> chatServiceProvider, Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider) {
    this.nsagServiceRouterProvider = nsagServiceRouterProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.terminalInfoProviderProvider = terminalInfoProviderProvider;
  }

  @Override
  public torrirex.KeyLoginStarter get() {
    return newInstance(nsagServiceRouterProvider.get(), chatServiceProvider.get(), terminalInfoProviderProvider.get());
  }

  public static KeyLoginStarter_Factory create(Provider<torrirex.NsagServiceRouter> nsagServiceRouterProvider, Provider<torrirex.ChatService> chatServiceProvider, Provider<app.auth.TerminalInfoProvider> terminalInfoProviderProvider) {
    return new KeyLoginStarter_Factory(nsagServiceRouterProvider, chatServiceProvider, terminalInfoProviderProvider);
  }

  public static torrirex.KeyLoginStarter newInstance(torrirex.NsagServiceRouter nsagServiceRouter, torrirex.ChatService chatService, app.auth.TerminalInfoProvider terminalInfoProvider) {
    return new torrirex.KeyLoginStarter(nsagServiceRouter, chatService, terminalInfoProvider);
  }
}
