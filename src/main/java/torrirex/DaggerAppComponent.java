/*
 * Wires the app's dependency graph in the Dagger style: a Builder takes the AppModule, and the
 * component creates its providers once, in its constructor. Providers wrapped with
 * DoubleCheck.provider yield one shared instance per component, while unwrapped factories build a
 * new object on each get. The component then fills the fields of NsagSdkV2Impl and
 * TicketsDaemonService when asked to inject them. The VPN, proxy and SSO modules reach the SDK
 * only as lazy handles, so their object graphs are built on first use. Providers must be assigned
 * in dependency order, since each factory captures the provider fields that exist when it is
 * created.
 */
package torrirex;

import app.dns.DnsProxy;
import app.dns.DnsTool;
import app.dns.TerminalHeaderInterceptor;

import app.auth.AuthManager;
import app.auth.NsagAuth;
import app.auth.SharedCookiesAuth;
import app.auth.TerminalInfoProvider;
import app.auth.TicketDaemon;

import app.logging.LogRotator;

import proxy.SSLProxyManager;
import proxy.TicketsCallbackImpl;
import proxy.Tun2sslpManager;

import app.sdk.CasSsoModuleImpl;
import app.sdk.L3VpnModuleImpl;
import app.sdk.L4VpnModuleImpl;
import app.sdk.NsagSdkV2Impl;
import app.sdk.PPSManager;
import app.sdk.SignSsoModuleImpl;
import app.sdk.SSLProxyModuleImpl;

import auth.CasAuthManager;

import vpn.NetworkChangeObservable;
import vpn.PasovatManager;
import vpn.PingObservable;
import vpn.ScreenEventObservable;
import vpn.SessionHandler;
import vpn.TrafficObservable;
import vpn.TunManager;
import vpn.VpnManager;

import android.app.Application;
import android.content.Context;

import com.zentafen.nsagsdk.auth.TicketsDaemonService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

@DaggerGenerated
public final class DaggerAppComponent {
    /**
     * Entry point: the returned builder must receive an AppModule before build is called.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        /**
         * A null module is rejected here at once, rather than at build time.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * build throws if setAppModule was never called; each call makes a new component with its
         * own set of scoped singletons.
         */
        public TicketsComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new ComponentImpl(this.appModule);
        }
    }

    /**
     * Each field holds the provider for one type; scoped instances live inside these providers, so
     * two components never share them.
     */
    public static final class ComponentImpl implements TicketsComponent {
        public Provider<TerminalInfoProvider> terminalInfoProviderProvider;
        public Provider<DnsProxy> dnsProxyProvider;
        public Provider<CookieJarManager> cookieJarManagerProvider;
        public Provider<Application> applicationProvider;
        public Provider<ServiceSettings> serviceSettingsProvider;
        public Provider<TicketJobScheduler> ticketJobSchedulerProvider;
        public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
        public Provider<TerminalHeaderInterceptor> terminalHeaderInterceptorProvider;
        public Provider<LoginStateInterceptor> loginStateInterceptorProvider;
        public Provider<Cache> cacheProvider;
        public Provider<NsagServiceRouter> nsagServiceRouterProvider;
        public Provider<SecureHttpClientFactory> okHttpClientManagerProvider;
        public Provider<PkiKeyService> pkiKeyServiceProvider;
        public Provider<ChatService> chatServiceProvider;
        public Provider<CasAuthManager> casAuthManagerProvider;
        public Provider<KeyLoginStarter> keyLoginStarterProvider;
        public Provider<NsagAuth> nsagAuthProvider;
        public Provider<VpnStateHolder> vpnStateHolderProvider;
        public Provider<AuthManager> authManagerProvider;
        public Provider<SharedCookiesAuth> sharedCookiesAuthProvider;
        public Provider<LogRotator> logRotatorProvider;
        public Provider<PPSManager> ppsManagerProvider;
        public Provider<Context> contextProvider;
        public Provider<TrafficObservable> trafficObservableProvider;
        public Provider<PasovatManager> pasovatManagerProvider;
        public Provider<NetworkChangeObservable> networkChangeObservableProvider;
        public Provider<PingObservable> pingObservableProvider;
        public Provider<ScreenEventObservable> screenEventObservableProvider;
        public Provider<DnsTool> dnsToolProvider;
        public Provider<Tun2sslpManager> tun2sslpManagerProvider;
        public Provider<TunManager> tunManagerProvider;
        public Provider<PolicyParser> dnsResolverProvider;
        public Provider<RouteCalculation> dnsRulesProvider;
        public Provider<SessionHandler> sessionHandlerProvider;
        public Provider<VpnManager> vpnManagerProvider;
        public Provider<ForegroundServiceController> foregroundServiceControllerProvider;
        public Provider<TicketsCallbackImpl> ticketsCallbackProvider;
        public Provider<L3VpnModuleImpl> l3VpnModuleProvider;
        public Provider<PolicyParser> proxyDnsClientProvider;
        public Provider<SSLProxyManager> sslProxyManagerProvider;
        public Provider<CasSsoModuleImpl> casSsoModuleProvider;
        public Provider<SSLProxyModuleImpl> sslProxyModuleProvider;
        public Provider<L4VpnModuleImpl> l4VpnModuleProvider;
        public Provider<SignSsoModuleImpl> signSsoModuleProvider;
        public Provider<VpnStartupMonitor> vpnStartupMonitorProvider;
        public Provider<TicketDaemon> ticketDaemonProvider;
        public final ComponentImpl self = this;
        public final AppModule appModule;

        public ComponentImpl(AppModule appModule) {
            this.appModule = appModule;
            initialize(appModule);
        }

        /**
         * DnsTool is not cached: each call makes a new one, but all of them wrap the single
         * DnsProxy from the scoped provider.
         */
        public final DnsTool newDnsTool() {
            return new DnsTool(this.dnsProxyProvider.get());
        }

        /**
         * Plain fields get their instances now, while the five module fields get Lazy wrappers
         * whose provider is called only on the first get. The context comes straight from the
         * module rather than through applicationProvider.
         */
        public final NsagSdkV2Impl injectMember(NsagSdkV2Impl nsagSdkV2Impl) {
            nsagSdkV2Impl.context = AppModule_ProvideApplicationFactory.provideApplication(this.appModule);
            nsagSdkV2Impl.dnsTool = newDnsTool();
            nsagSdkV2Impl.authManager = this.authManagerProvider.get();
            nsagSdkV2Impl.casAuthManager = this.casAuthManagerProvider.get();
            nsagSdkV2Impl.ppsManager = this.ppsManagerProvider.get();
            nsagSdkV2Impl.okHttpClientManager = this.okHttpClientManagerProvider.get();
            nsagSdkV2Impl._l3VpnModule = DoubleCheck.lazy(this.l3VpnModuleProvider);
            nsagSdkV2Impl._l4VpnModule = DoubleCheck.lazy(this.l4VpnModuleProvider);
            nsagSdkV2Impl._proxyModule = DoubleCheck.lazy(this.sslProxyModuleProvider);
            nsagSdkV2Impl._signSsoModule = DoubleCheck.lazy(this.signSsoModuleProvider);
            nsagSdkV2Impl._casSsoModule = DoubleCheck.lazy(this.casSsoModuleProvider);
            // The ServiceSettings singleton is stored under the name globalLoginState; it is the
            // same instance that the login-state interceptor and the auth and VPN managers
            // receive.
            nsagSdkV2Impl.globalLoginState = this.serviceSettingsProvider.get();
            nsagSdkV2Impl.startup = this.vpnStartupMonitorProvider.get();
            return nsagSdkV2Impl;
        }

        @Override
        public void inject(NsagSdkV2Impl nsagSdkV2Impl) {
            injectMember(nsagSdkV2Impl);
        }

        @Override
        public void inject(TicketsDaemonService ticketsDaemonService) {
            injectTicketsDaemonService(ticketsDaemonService);
        }

        /**
         * Order matters here: a factory captures the provider fields as they stand when it is
         * built, so a field read before its assignment would be passed as null. For example,
         * okHttpClientManagerProvider needs the logging, terminal-header, login-state, cache,
         * DNS-proxy and cookie-jar providers, all of which are set above it.
         */
        public final void initialize(AppModule appModule) {
            this.dnsProxyProvider = DoubleCheck.provider(DnsProxy_Factory.InstanceHolder.create());
            this.cookieJarManagerProvider = DoubleCheck.provider(CookieJarManager_Factory.InstanceHolder.create());
            this.serviceSettingsProvider = DoubleCheck.provider(ServiceSettings_Factory.InstanceHolder.create());
            // The application factory is left unscoped, so each get asks the module again; it is
            // kept in a local so the scheduler factory can take it directly.
            AppModule_ProvideApplicationFactory applicationFactory = new AppModule_ProvideApplicationFactory(appModule);
            this.applicationProvider = applicationFactory;
            this.ticketJobSchedulerProvider = DoubleCheck.provider(new TicketJobScheduler_Factory(applicationFactory));
            this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptor_Factory.InstanceHolder.create());
            this.terminalInfoProviderProvider = DoubleCheck.provider(new TerminalInfoProvider_Factory(this.applicationProvider));
            // Both interceptor factories are unscoped, so every get builds a new interceptor
            // around the shared terminal-info and settings singletons.
            this.terminalHeaderInterceptorProvider = new TerminalHeaderInterceptor_Factory(this.terminalInfoProviderProvider);
            this.loginStateInterceptorProvider = new LoginStateInterceptor_Factory(this.serviceSettingsProvider);
            this.cacheProvider = DoubleCheck.provider(new Cache_Factory(this.applicationProvider));
            // This single client manager sits beneath the service router, the auth manager, the
            // pasovat manager and the VPN manager; ApiInterceptor comes from its own static
            // factory.
            this.okHttpClientManagerProvider = DoubleCheck.provider(new OkHttpClientManager_Factory(this.loggingInterceptorProvider, ApiInterceptor_Factory.InstanceHolder.create(), this.terminalHeaderInterceptorProvider, this.loginStateInterceptorProvider, this.cacheProvider, this.dnsProxyProvider, this.cookieJarManagerProvider));
            this.nsagServiceRouterProvider = DoubleCheck.provider(new NsagServiceRouter_Factory(this.okHttpClientManagerProvider));
            this.pkiKeyServiceProvider = new PkiKeyService_Factory(this.applicationProvider);
            // ChatService is unscoped; its factory is kept in a local so the key-login starter can
            // take it, and sign SSO later draws fresh chat services from the same provider.
            ChatService_Factory chatServiceFactory = new ChatService_Factory(this.applicationProvider, ProviderFactory_Factory.InstanceHolder.create(), P12KeyService_Factory.InstanceHolder.getInstance(), this.pkiKeyServiceProvider, CacheProviderFactory_Factory.InstanceHolder.create(), NetworkProviderFactory_Factory.InstanceHolder.create());
            this.chatServiceProvider = chatServiceFactory;
            // The key-login starter is scoped and must exist before the CAS auth manager, which
            // takes it as an input.
            this.keyLoginStarterProvider = DoubleCheck.provider(new KeyLoginStarter_Factory(this.nsagServiceRouterProvider, chatServiceFactory, this.terminalInfoProviderProvider));
            this.casAuthManagerProvider = DoubleCheck.provider(new CasAuthManager_Factory(this.nsagServiceRouterProvider, this.keyLoginStarterProvider, this.serviceSettingsProvider));
            this.nsagAuthProvider = new NsagAuth_Factory(this.nsagServiceRouterProvider);
            SharedCookiesAuth_Factory sharedCookiesAuthFactory = new SharedCookiesAuth_Factory(this.nsagServiceRouterProvider);
            this.sharedCookiesAuthProvider = sharedCookiesAuthFactory;
            // AuthManager is scoped and gathers cookies, settings, the ticket scheduler, the
            // client manager and three auth paths; the NsagAuth and SharedCookiesAuth inputs are
            // unscoped factories.
            this.authManagerProvider = DoubleCheck.provider(new AuthManager_Factory(this.cookieJarManagerProvider, this.serviceSettingsProvider, this.ticketJobSchedulerProvider, this.casAuthManagerProvider, this.nsagAuthProvider, sharedCookiesAuthFactory, this.okHttpClientManagerProvider));
            this.logRotatorProvider = DoubleCheck.provider(LogRotator_Factory.InstanceHolder.create());
            this.ppsManagerProvider = DoubleCheck.provider(new PPSManager_Factory(this.nsagServiceRouterProvider, this.logRotatorProvider, this.applicationProvider));
            this.vpnStateHolderProvider = DoubleCheck.provider(VpnStateHolder_Factory.InstanceHolder.create());
            AppModule_ProvideContextFactory contextFactory = new AppModule_ProvideContextFactory(appModule);
            this.contextProvider = contextFactory;
            this.screenEventObservableProvider = DoubleCheck.provider(new ScreenEventObservable_Factory(this.contextProvider));
            // ServiceFactory.create yields the PasovatManager provider here, built from screen
            // events and the client manager; traffic monitoring below depends on it.
            this.pasovatManagerProvider = DoubleCheck.provider(ServiceFactory.create(this.screenEventObservableProvider, this.okHttpClientManagerProvider));
            this.trafficObservableProvider = DoubleCheck.provider(new TrafficObservable_Factory(this.pasovatManagerProvider, this.serviceSettingsProvider, this.vpnStateHolderProvider));
            this.pingObservableProvider = DoubleCheck.provider(new PingObservable_Factory(this.serviceSettingsProvider, this.vpnStateHolderProvider));
            this.networkChangeObservableProvider = DoubleCheck.provider(ContextProviderFactory.create(this.contextProvider));
            // ResultProvider.create supplies DnsTool instances over the scoped DnsProxy; this
            // provider is separate from newDnsTool, which the SDK injection uses.
            ResultProvider dnsToolFactory = ResultProvider.create(this.dnsProxyProvider);
            this.dnsToolProvider = dnsToolFactory;
            // This DnsResolver factory feeds the VPN manager; because it is unscoped, each get
            // returns a new resolver.
            this.dnsResolverProvider = new DnsResolver_Factory(dnsToolFactory);
            this.dnsRulesProvider = DnsRules_Factory.InstanceHolder.create();
            this.sessionHandlerProvider = DoubleCheck.provider(new SessionHandler_Factory(this.ppsManagerProvider));
            this.tunManagerProvider = DoubleCheck.provider(new TunManager_Factory(this.contextProvider));
            // SdkComponentFactory.create returns the VpnManager provider; all thirteen of its
            // inputs are assigned above this line.
            this.vpnManagerProvider = DoubleCheck.provider(SdkComponentFactory.create(this.ppsManagerProvider, this.sessionHandlerProvider, this.contextProvider, this.pasovatManagerProvider, this.tunManagerProvider, this.networkChangeObservableProvider, this.dnsResolverProvider, this.dnsRulesProvider, this.okHttpClientManagerProvider, this.serviceSettingsProvider, this.vpnStateHolderProvider, this.trafficObservableProvider, this.pingObservableProvider));
            this.foregroundServiceControllerProvider = DoubleCheck.provider(new ForegroundServiceController_Factory(this.contextProvider));
            this.l3VpnModuleProvider = DoubleCheck.provider(new L3VpnModuleImpl_Factory(this.serviceSettingsProvider, this.vpnStateHolderProvider, this.vpnManagerProvider, this.foregroundServiceControllerProvider, this.contextProvider));
            // The tickets callback is unscoped and built over the PPS manager singleton; the SSL
            // proxy manager takes it next.
            this.ticketsCallbackProvider = ServiceProviderFactory.create(this.ppsManagerProvider);
            // A second DnsResolver factory over the same DnsTool provider, used only by the SSL
            // proxy manager, so the proxy and the VPN never share a resolver instance.
            Provider<PolicyParser> proxyDnsClientFactory = new DnsResolver_Factory(dnsToolFactory);
            this.proxyDnsClientProvider = proxyDnsClientFactory;
            this.sslProxyManagerProvider = DoubleCheck.provider(new SSLProxyManager_Factory(this.ppsManagerProvider, this.serviceSettingsProvider, this.applicationProvider, this.ticketsCallbackProvider, proxyDnsClientFactory));
            // AppServiceFactory.create gives the Tun2sslpManager provider, which the L4 module
            // provider on the next line depends on; both are scoped.
            this.tun2sslpManagerProvider = DoubleCheck.provider(AppServiceFactory.create(this.applicationProvider, this.sslProxyManagerProvider, this.tunManagerProvider, this.dnsRulesProvider, this.ppsManagerProvider, this.networkChangeObservableProvider));
            this.l4VpnModuleProvider = DoubleCheck.provider(SecurityServiceFactory.create(this.tun2sslpManagerProvider, this.foregroundServiceControllerProvider, this.contextProvider, this.serviceSettingsProvider));
            this.sslProxyModuleProvider = DoubleCheck.provider(new SslProxyModuleImpl_Factory(this.sslProxyManagerProvider, this.foregroundServiceControllerProvider));
            this.signSsoModuleProvider = new SignSsoModuleImpl_Factory(this.nsagServiceRouterProvider, this.chatServiceProvider);
            this.casSsoModuleProvider = new CasSsoModuleImpl_Factory(this.casAuthManagerProvider);
            // The startup monitor takes both VPN module providers, so it has to be created after
            // them.
            this.vpnStartupMonitorProvider = DoubleCheck.provider(new VpnStartupMonitor_Factory(this.applicationProvider, this.logRotatorProvider, this.foregroundServiceControllerProvider, this.l3VpnModuleProvider, this.l4VpnModuleProvider));
            // The ticket daemon is scoped and shares the CAS auth manager and ticket scheduler
            // singletons with the rest of the graph.
            this.ticketDaemonProvider = DoubleCheck.provider(new TicketDaemon_Factory(this.casAuthManagerProvider, this.ticketJobSchedulerProvider));
        }

        /**
         * Only the impl field is injected; repeated calls on one component hand every service the
         * same TicketDaemon.
         */
        public final TicketsDaemonService injectTicketsDaemonService(TicketsDaemonService ticketsDaemonService) {
            ticketsDaemonService.impl = this.ticketDaemonProvider.get();
            return ticketsDaemonService;
        }
    }
}
