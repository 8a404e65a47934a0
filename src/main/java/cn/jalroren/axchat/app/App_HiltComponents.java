/*
 * Declares the Dagger component tree Hilt uses for this app, with SingletonC as the root. A
 * module's subcomponents attribute makes its subcomponent a child of whichever component lists
 * that module. The chain is SingletonC to ActivityRetained and Service, ActivityRetained to
 * ActivityC and ViewModel, ActivityC to Fragment and View, and Fragment to ViewWithFragment. Each
 * module also binds one of Hilt's generic builder interfaces to the matching nested builder, so
 * Hilt's component managers can create children without naming these classes. The interfaces a
 * component implements decide which entry points and inject methods callers can reach from it.
 */
package cn.jalroren.axchat.app;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;
import javax.inject.Singleton;
import torrirex.AppInjector;
import torrirex.BaseActivityComponent;
import torrirex.ChatActivityInjector;
import torrirex.ChatActivityNewInjector;
import torrirex.DevActivityComponent;
import torrirex.GeoCoderModule;
import torrirex.MapPickerActivityComponent;
import torrirex.SelectUserActivity_GeneratedInjector;
import torrirex.SmsLoginActivityInjector;
import torrirex.WakeLockModule;

public final class App_HiltComponents {

    /**
     * Only a namespace for the nested types; it is never instantiated.
     */
    private App_HiltComponents() {}

    /**
     * Child of FragmentSubcomponent through ViewWithFragmentSubcomponentModule, for views tied to
     * a fragment; ViewScoped objects are shared within one instance of it.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewWithFragmentSubcomponent
        implements
        ViewWithFragmentComponent,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ViewWithFragmentSubcomponentBuilder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * Created under ActivityC because ActivityC lists FragmentSubcomponentModule, and it parents
     * ViewWithFragmentSubcomponent in turn. FragmentEntryPoint lets Hilt fetch the fragment's
     * default ViewModel factories, and the view builder entry point lets Hilt create
     * view-with-fragment components from it.
     */
    @Subcomponent(modules = ViewWithFragmentSubcomponentModule.class)
    @FragmentScoped
    public abstract static class FragmentSubcomponent
        implements
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface FragmentSubcomponentBuilder extends FragmentComponentBuilder {}
    }

    /**
     * Child of ActivityC through ViewSubcomponentModule, for views attached to an activity; with
     * no modules or children, it offers only bindings inherited from its ancestors plus its own
     * scope.
     */
    @Subcomponent
    @ViewScoped
    public abstract static class ViewSubcomponent
        implements
        ViewComponent,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ViewSubcomponentBuilder extends ViewComponentBuilder {}
    }

    /**
     * Parented by ActivityRetainedSubcomponent rather than ActivityC, so it lives with the
     * retained component across activity recreation; ViewModelFactoriesEntryPoint gives Hilt's
     * ViewModel factory the bindings supplied by the wrapped ViewModelModule.
     */
    @Subcomponent(
        modules = {
            HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
        }
    )
    @ViewModelScoped
    public abstract static class ViewModelSubcomponent
        implements
        ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ViewModelSubcomponentBuilder extends ViewModelComponentBuilder {}
    }

    /**
     * Per-activity component and child of ActivityRetainedSubcomponent. It implements each
     * activity injector interface, SelectUserActivity_GeneratedInjector among them, so an
     * activity's component can be cast to that interface, as Hilt_SelectUserActivity.inject()
     * does; an activity whose injector interface is absent from this list would fail that cast. It
     * parents FragmentSubcomponent and ViewSubcomponent through the listed modules.
     */
    @Subcomponent(
        modules = {
            FragmentSubcomponentModule.class,
            ViewSubcomponentModule.class,
            HiltWrapper_ActivityModule.class,
            HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
        }
    )
    @ActivityScoped
    public abstract static class ActivityC
        implements
        DevActivityComponent,
        MapPickerActivityComponent,
        SmsLoginActivityInjector,
        BaseActivityComponent,
        ChatActivityInjector,
        SelectUserActivity_GeneratedInjector,
        ChatActivityNewInjector,
        ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ActivitySubcomponentBuilder extends ActivityComponentBuilder {}
    }

    /**
     * Sits between SingletonC and ActivityC and is retained across configuration changes. The
     * lifecycle and SavedStateHandle modules supply retained-lifecycle and saved-state bindings,
     * and its entry points let Hilt's managers build ActivityC instances and reach the retained
     * lifecycle.
     */
    @Subcomponent(
        modules = {
            ActivitySubcomponentModule.class,
            ViewModelSubcomponentModule.class,
            HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
            HiltWrapper_SavedStateHandleModule.class,
        }
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedSubcomponent
        implements
        ActivityRetainedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ActivityRetainedSubcomponentBuilder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * Child of SingletonC through ServiceSubcomponentModule; ServiceScoped objects live as long as
     * one instance of this component.
     */
    @Subcomponent
    @ServiceScoped
    public abstract static class ServiceSubcomponent
        implements
        ServiceComponent,
        GeneratedComponent {

        @Subcomponent.Builder
        public interface ServiceSubcomponentBuilder extends ServiceComponentBuilder {}
    }

    @Component(
        modules = {
            ActivityRetainedSubcomponentModule.class,
            ServiceSubcomponentModule.class,
            ApplicationContextModule.class,
            HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
            WakeLockModule.class,
            GeoCoderModule.class,
        }
    )
    @Singleton
    public abstract static class SingletonC
        implements
        AppInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        SingletonComponent,
        GeneratedComponent {}

    @Module(subcomponents = ViewWithFragmentSubcomponent.class)
    @DisableInstallInCheck
    public interface ViewWithFragmentSubcomponentModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentSubcomponent.ViewWithFragmentSubcomponentBuilder builder);
    }

    @Module(subcomponents = FragmentSubcomponent.class)
    @DisableInstallInCheck
    public interface FragmentSubcomponentModule {
        @Binds
        FragmentComponentBuilder bind(FragmentSubcomponent.FragmentSubcomponentBuilder builder);
    }

    @Module(subcomponents = ViewSubcomponent.class)
    @DisableInstallInCheck
    public interface ViewSubcomponentModule {
        @Binds
        ViewComponentBuilder bind(ViewSubcomponent.ViewSubcomponentBuilder builder);
    }

    @Module(subcomponents = ViewModelSubcomponent.class)
    @DisableInstallInCheck
    public interface ViewModelSubcomponentModule {
        @Binds
        ViewModelComponentBuilder bind(ViewModelSubcomponent.ViewModelSubcomponentBuilder builder);
    }

    /**
     * Listed by ActivityRetainedSubcomponent, which makes ActivityC its child; without it there,
     * ActivityComponentBuilder would have no binding for the retained component's entry point.
     */
    @Module(subcomponents = ActivityC.class)
    @DisableInstallInCheck
    public interface ActivitySubcomponentModule {
        @Binds
        ActivityComponentBuilder bind(ActivityC.ActivitySubcomponentBuilder builder);
    }

    @Module(subcomponents = ActivityRetainedSubcomponent.class)
    @DisableInstallInCheck
    public interface ActivityRetainedSubcomponentModule {
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedSubcomponent.ActivityRetainedSubcomponentBuilder builder);
    }

    /**
     * Listed by SingletonC, which makes ServiceSubcomponent a child of the root.
     */
    @Module(subcomponents = ServiceSubcomponent.class)
    @DisableInstallInCheck
    public interface ServiceSubcomponentModule {
        @Binds
        ServiceComponentBuilder bind(ServiceSubcomponent.ServiceSubcomponentBuilder builder);
    }
}
