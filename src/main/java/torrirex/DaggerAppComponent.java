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
import app.sdk.SslProxyModuleImpl;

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

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Wiring for the SDK object graph. Callers obtain it through newBuilder, setAppModule and build,
 * in that order.
 */
@QualifierMetadata
public final class DaggerAppComponent {
    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public AppModule appModule;

        public Builder() {
        }

        public Builder setAppModule(AppModule appModule) {
            // Null is rejected here, so build only has to check that the module was ever set.
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Fails when setAppModule was never called.
         */
        public TicketsComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            return new ComponentImpl(this.appModule);
        }
    }

    /**
     * Providers wrapped in DoubleCheck.provider hand out one instance per component. Those
     * assigned a bare factory create a new object on every get(). These include the terminal
     * header and login state interceptors, PKI key, chat, NsagAuth, shared cookies, DNS tool,
     * resolver and rules, tickets callback, proxy DNS client and both SSO modules.
     */
    public static final class ComponentImpl implements TicketsComponent {
        public Callback2<TerminalInfoProvider> terminalInfoProviderProvider;
        public Callback2<DnsProxy> dnsProxyProvider;
        public Callback2<CookieJarManager> cookieJarManagerProvider;
        public Callback2<Application> applicationProvider;
        public Callback2<ServiceSettings> serviceSettingsProvider;
        public Callback2<TicketJobScheduler> ticketJobSchedulerProvider;
        public Callback2<HttpLoggingInterceptor> loggingInterceptorProvider;
        public Callback2<TerminalHeaderInterceptor> terminalHeaderInterceptorProvider;
        public Callback2<LoginStateInterceptor> loginStateInterceptorProvider;
        public Callback2<Cache> cacheProvider;
        public Callback2<NsagServiceRouter> nsagServiceRouterProvider;
        public Callback2<OkHttpClientManager> okHttpClientManagerProvider;
        public Callback2<PkiKeyService> pkiKeyServiceProvider;
        public Callback2<ChatService> chatServiceProvider;
        public Callback2<CasAuthManager> casAuthManagerProvider;
        public Callback2<KeyLoginStarter> keyLoginStarterProvider;
        public Callback2<NsagAuth> nsagAuthProvider;
        public Callback2<VpnStateHolder> vpnStateHolderProvider;
        public Callback2<AuthManager> authManagerProvider;
        public Callback2<SharedCookiesAuth> sharedCookiesAuthProvider;
        public Callback2<LogRotator> logRotatorProvider;
        public Callback2<PPSManager> ppsManagerProvider;
        public Callback2<Context> contextProvider;
        public Callback2<TrafficObservable> trafficObservableProvider;
        public Callback2<PasovatManager> pasovatManagerProvider;
        public Callback2<NetworkChangeObservable> networkChangeObservableProvider;
        public Callback2<PingObservable> pingObservableProvider;
        public Callback2<ScreenEventObservable> screenEventObservableProvider;
        public Callback2<DnsTool> dnsToolProvider;
        public Callback2<Tun2sslpManager> tun2sslpManagerProvider;
        public Callback2<TunManager> tunManagerProvider;
        public Callback2<DnsResolver> dnsResolverProvider;
        public Callback2<DnsRules> dnsRulesProvider;
        public Callback2<SessionHandler> sessionHandlerProvider;
        public Callback2<VpnManager> vpnManagerProvider;
        public Callback2<ForegroundServiceController> foregroundServiceControllerProvider;
        public Callback2<TicketsCallbackImpl> ticketsCallbackProvider;
        public Callback2<L3VpnModuleImpl> l3VpnModuleProvider;
        public Callback2<ProxyDnsClient> proxyDnsClientProvider;
        public Callback2<SSLProxyManager> sslProxyManagerProvider;
        public Callback2<CasSsoModuleImpl> casSsoModuleProvider;
        public Callback2<SslProxyModuleImpl> sslProxyModuleProvider;
        public Callback2<L4VpnModuleImpl> l4VpnModuleProvider;
        public Callback2<SignSsoModuleImpl> signSsoModuleProvider;
        public Callback2<VpnStartupMonitor> vpnStartupMonitorProvider;
        public Callback2<TicketDaemon> ticketDaemonProvider;
        public final ComponentImpl self = this;
        public final AppModule appModule;

        public ComponentImpl(AppModule appModule) {
            this.appModule = appModule;
            // Every provider field is null until this runs, so no get() or inject may happen
            // before it.
            initialize(appModule);
        }

        /**
         * Builds a fresh DnsTool on each call, while all of them share the single scoped DnsProxy.
         */
        public final DnsTool newDnsTool() {
            return new DnsTool(this.dnsProxyProvider.get());
        }

        /**
         * Reading these providers here builds their whole dependency chains at injection time.
         * Only the five module implementations are deferred through DoubleCheck.lazy and created
         * on first use. The L3, L4 and SSL proxy lazies resolve to shared singletons. The sign and
         * CAS SSO providers are unscoped, so each lazy keeps its own instance.
         */
        public final NsagSdkV2Impl injectMember(NsagSdkV2Impl nsagSdkV2Impl) {
            nsagSdkV2Impl.application = AppModule_ProvideApplicationFactory.provideApplication(this.appModule);
            nsagSdkV2Impl.dnsTool = newDnsTool();
            nsagSdkV2Impl.authManager = this.authManagerProvider.get();
            nsagSdkV2Impl.casAuthManager = this.casAuthManagerProvider.get();
            nsagSdkV2Impl.ppsManager = this.ppsManagerProvider.get();
            nsagSdkV2Impl.okHttpClientManager = this.okHttpClientManagerProvider.get();
            nsagSdkV2Impl.l3VpnModule = DoubleCheck.lazy(this.l3VpnModuleProvider);
            nsagSdkV2Impl.l4VpnModule = DoubleCheck.lazy(this.l4VpnModuleProvider);
            nsagSdkV2Impl.sslProxyModule = DoubleCheck.lazy(this.sslProxyModuleProvider);
            nsagSdkV2Impl.signSsoModule = DoubleCheck.lazy(this.signSsoModuleProvider);
            nsagSdkV2Impl.casSsoModule = DoubleCheck.lazy(this.casSsoModuleProvider);
            nsagSdkV2Impl.serviceSettings = this.serviceSettingsProvider.get();
            nsagSdkV2Impl.vpnStartupMonitor = this.vpnStartupMonitorProvider.get();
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
         * Order matters. Each factory receives the current value of the fields it is given. A
         * field assigned later than its consumer would be passed in as null.
         */
        public final void initialize(AppModule appModule) {
            this.dnsProxyProvider = DoubleCheck.provider(DnsProxy_Factory.InstanceHolder.create());
            this.cookieJarManagerProvider = DoubleCheck.provider(CookieJarManager_Factory.InstanceHolder.create());
            this.serviceSettingsProvider = DoubleCheck.provider(ServiceSettings_Factory.InstanceHolder.create());
            // The local and the field refer to the same factory object. The same holds for the
            // other local/field pairs below.
            AppModule_ProvideApplicationFactory applicationFactory = new AppModule_ProvideApplicationFactory(appModule);
            this.applicationProvider = applicationFactory;
            this.ticketJobSchedulerProvider = DoubleCheck.provider(new TicketJobScheduler_Factory(applicationFactory));
            this.loggingInterceptorProvider = DoubleCheck.provider(LoggingInterceptor_Factory.InstanceHolder.create());
            this.terminalInfoProviderProvider = DoubleCheck.provider(new TerminalInfoProvider_Factory(this.applicationProvider));
            this.terminalHeaderInterceptorProvider = new TerminalHeaderInterceptor_Factory(this.terminalInfoProviderProvider);
            this.loginStateInterceptorProvider = new LoginStateInterceptor_Factory(this.serviceSettingsProvider);
            this.cacheProvider = DoubleCheck.provider(new Cache_Factory(this.applicationProvider));
            // Needs every interceptor, the cache, the DNS proxy and the cookie jar assigned above
            // it.
            this.okHttpClientManagerProvider = DoubleCheck.provider(new OkHttpClientManager_Factory(this.loggingInterceptorProvider, ApiInterceptor_Factory.InstanceHolder.create(), this.terminalHeaderInterceptorProvider, this.loginStateInterceptorProvider, this.cacheProvider, this.dnsProxyProvider, this.cookieJarManagerProvider));
            this.nsagServiceRouterProvider = DoubleCheck.provider(new NsagServiceRouter_Factory(this.okHttpClientManagerProvider));
            this.pkiKeyServiceProvider = new PkiKeyService_Factory(this.applicationProvider);
            ChatService_Factory chatServiceFactory = new ChatService_Factory(this.applicationProvider, ProviderFactory_Factory.InstanceHolder.create(), StoreProviderFactory_Factory.InstanceHolder.create(), this.pkiKeyServiceProvider, CacheProviderFactory_Factory.InstanceHolder.create(), NetworkProviderFactory_Factory.InstanceHolder.create());
            this.chatServiceProvider = chatServiceFactory;
            this.keyLoginStarterProvider = DoubleCheck.provider(new KeyLoginStarter_Factory(this.nsagServiceRouterProvider, chatServiceFactory, this.terminalInfoProviderProvider));
            this.casAuthManagerProvider = DoubleCheck.provider(new CasAuthManager_Factory(this.nsagServiceRouterProvider, this.keyLoginStarterProvider, this.serviceSettingsProvider));
            this.nsagAuthProvider = new NsagAuth_Factory(this.nsagServiceRouterProvider);
            SharedCookiesAuth_Factory sharedCookiesAuthFactory = new SharedCookiesAuth_Factory(this.nsagServiceRouterProvider);
            this.sharedCookiesAuthProvider = sharedCookiesAuthFactory;
            // AuthManager is wired from nearly all auth providers, so it must follow
            // CasAuthManager, NsagAuth and SharedCookiesAuth.
            this.authManagerProvider = DoubleCheck.provider(new AuthManager_Factory(this.cookieJarManagerProvider, this.serviceSettingsProvider, this.ticketJobSchedulerProvider, this.casAuthManagerProvider, this.nsagAuthProvider, sharedCookiesAuthFactory, this.okHttpClientManagerProvider));
            this.logRotatorProvider = DoubleCheck.provider(LogRotator_Factory.InstanceHolder.create());
            this.ppsManagerProvider = DoubleCheck.provider(new PPSManager_Factory(this.nsagServiceRouterProvider, this.logRotatorProvider, this.applicationProvider));
            this.vpnStateHolderProvider = DoubleCheck.provider(VpnStateHolder_Factory.InstanceHolder.create());
            this.trafficObservableProvider = DoubleCheck.provider(new TrafficObservable_Factory(this.ppsManagerProvider));
            AppModule_ProvideContextFactory contextFactory = new AppModule_ProvideContextFactory(appModule);
            this.contextProvider = contextFactory;
            this.pasovatManagerProvider = DoubleCheck.provider(new PasovatManager_Factory(contextFactory));
            this.pingObservableProvider = DoubleCheck.provider(new PingObservable_Factory(this.pasovatManagerProvider, this.okHttpClientManagerProvider));
            this.networkChangeObservableProvider = DoubleCheck.provider(new NetworkChangeObservable_Factory(this.contextProvider));
            this.screenEventObservableProvider = DoubleCheck.provider(new ScreenEventObservable_Factory(this.contextProvider));
            DnsTool_Factory dnsToolFactory = new DnsTool_Factory(this.dnsProxyProvider);
            this.dnsToolProvider = dnsToolFactory;
            this.dnsResolverProvider = new DnsResolver_Factory(dnsToolFactory);
            this.dnsRulesProvider = new DnsRules_Factory(this.dnsToolProvider);
            this.sessionHandlerProvider = DoubleCheck.provider(new SessionHandler_Factory(this.pingObservableProvider, this.serviceSettingsProvider, this.vpnStateHolderProvider));
            this.tunManagerProvider = DoubleCheck.provider(new TunManager_Factory(this.serviceSettingsProvider, this.vpnStateHolderProvider));
            // Takes thirteen providers. Each of them must already be assigned at this point.
            this.vpnManagerProvider = DoubleCheck.provider(new VpnManager_Factory(this.ppsManagerProvider, this.trafficObservableProvider, this.contextProvider, this.pingObservableProvider, this.networkChangeObservableProvider, this.screenEventObservableProvider, this.dnsResolverProvider, this.dnsRulesProvider, this.okHttpClientManagerProvider, this.serviceSettingsProvider, this.vpnStateHolderProvider, this.sessionHandlerProvider, this.tunManagerProvider));
            this.foregroundServiceControllerProvider = DoubleCheck.provider(new ForegroundServiceController_Factory(this.contextProvider));
            this.l3VpnModuleProvider = DoubleCheck.provider(new L3VpnModuleImpl_Factory(this.serviceSettingsProvider, this.vpnStateHolderProvider, this.vpnManagerProvider, this.foregroundServiceControllerProvider, this.contextProvider));
            this.ticketsCallbackProvider = new TicketsCallbackImpl_Factory(this.ppsManagerProvider);
            ProxyDnsClient_Factory proxyDnsClientFactory = new ProxyDnsClient_Factory(this.dnsProxyProvider);
            this.proxyDnsClientProvider = proxyDnsClientFactory;
            this.sslProxyManagerProvider = DoubleCheck.provider(new SSLProxyManager_Factory(this.ppsManagerProvider, this.serviceSettingsProvider, this.applicationProvider, this.ticketsCallbackProvider, proxyDnsClientFactory));
            this.tun2sslpManagerProvider = DoubleCheck.provider(new Tun2sslpManager_Factory(this.applicationProvider, this.sslProxyManagerProvider, this.networkChangeObservableProvider, this.dnsRulesProvider, this.ppsManagerProvider, this.screenEventObservableProvider));
            this.l4VpnModuleProvider = DoubleCheck.provider(new L4VpnModuleImpl_Factory(this.tun2sslpManagerProvider, this.foregroundServiceControllerProvider, this.contextProvider, this.serviceSettingsProvider));
            this.sslProxyModuleProvider = DoubleCheck.provider(new SslProxyModuleImpl_Factory(this.sslProxyManagerProvider, this.foregroundServiceControllerProvider));
            this.signSsoModuleProvider = new SignSsoModuleImpl_Factory(this.nsagServiceRouterProvider, this.chatServiceProvider);
            this.casSsoModuleProvider = new CasSsoModuleImpl_Factory(this.casAuthManagerProvider);
            // Placed after both VPN module providers, which it takes as inputs.
            this.vpnStartupMonitorProvider = DoubleCheck.provider(new VpnStartupMonitor_Factory(this.applicationProvider, this.logRotatorProvider, this.foregroundServiceControllerProvider, this.l3VpnModuleProvider, this.l4VpnModuleProvider));
            this.ticketDaemonProvider = DoubleCheck.provider(new TicketDaemon_Factory(this.casAuthManagerProvider, this.ticketJobSchedulerProvider));
        }

        /**
         * The daemon provider is scoped, so every injected service receives the same TicketDaemon.
         */
        public final TicketsDaemonService injectTicketsDaemonService(TicketsDaemonService ticketsDaemonService) {
            ticketsDaemonService.ticketDaemon = this.ticketDaemonProvider.get();
            return ticketsDaemonService;
        }
    }
}
