package cn.jalroren.axchat.app;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import torrirex.ActivityBuilder;
import torrirex.ActivityComponentAccess;
import torrirex.ActivityComponentContract;
import torrirex.ActivityMarker;
import torrirex.ActivityMembersInjector;
import torrirex.ActivityModule;
import torrirex.ActivityResultCallerOwner;
import torrirex.ActivityRetainedBuilder;
import torrirex.ActivityRetainedComponentContract;
import torrirex.AppInjector;
import torrirex.AppModule;
import torrirex.BindsMethod;
import torrirex.CommonModule;
import torrirex.ComponentAnnotation;
import torrirex.ComponentModules;
import torrirex.ContextFixModule;
import torrirex.CustomViewInjector;
import torrirex.DevActivityComponent;
import torrirex.FragmentBindingsInjector;
import torrirex.FragmentBuilderBase;
import torrirex.FragmentComponentAccess;
import torrirex.FragmentComponentContract;
import torrirex.FragmentContextFix;
import torrirex.FragmentInjector;
import torrirex.FragmentMarker;
import torrirex.GeneratedComponent;
import torrirex.GeoCoderModule;
import torrirex.MapPickerActivityComponent;
import torrirex.ModuleAnnotation;
import torrirex.ModuleDef;
import torrirex.ResultRegistryActivityInjector;
import torrirex.RetainedBuilderEntryPoint;
import torrirex.RetainedLifecycleEntryPoint;
import torrirex.RetainedLifecycleModule;
import torrirex.RetainedMarker;
import torrirex.RootComponentAnnotation;
import torrirex.SavedStateHandleModule;
import torrirex.SavedStateOwner;
import torrirex.ScopedModule;
import torrirex.SelectUserActivity_GeneratedInjector;
import torrirex.ServiceBuilder;
import torrirex.ServiceComponentAccess;
import torrirex.ServiceComponentContract;
import torrirex.ServiceMarker;
import torrirex.SingletonComponentContract;
import torrirex.SingletonMarker;
import torrirex.SingletonModule;
import torrirex.SmsLoginActivityInjector;
import torrirex.ViewBuilder;
import torrirex.ViewComponentAccess;
import torrirex.ViewComponentContract;
import torrirex.ViewMembersInjector;
import torrirex.ViewModelBuilder;
import torrirex.ViewModelComponentContract;
import torrirex.ViewModelMarker;
import torrirex.ViewModelOwner;
import torrirex.ViewModelStoreModule;
import torrirex.ViewScopeMarker;
import torrirex.ViewWithFragmentBuilder;
import torrirex.ViewWithFragmentComponentContract;
import torrirex.WakeLockModule;

/**
 * Component tree for the app. Each modules list links a parent to its children. Singleton leads to
 * ActivityRetained and Service. ActivityRetained leads to ActivityC and ViewModel. ActivityC leads
 * to Fragment and View. Fragment leads to ViewWithFragment. A subcomponent sees only its own
 * bindings and those of its ancestors.
 */
public final class App_HiltComponents {

    private App_HiltComponents() {}

    /**
     * This is a leaf with no modules of its own. It sees only what FragmentSubcomponent and its
     * ancestors bind.
     */
    @ComponentAnnotation
    @ViewScopeMarker
    public abstract static class ViewWithFragmentSubcomponent
        implements
        ViewWithFragmentComponentContract,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ViewWithFragmentSubcomponentBuilder extends ViewWithFragmentBuilder {}
    }

    /**
     * Listing ViewWithFragmentSubcomponentModule here makes view-with-fragment components children
     * of a fragment. Removing it leaves ViewWithFragmentBuilderEntryPoint without a builder.
     */
    @ComponentAnnotation(modules = ViewWithFragmentSubcomponentModule.class)
    @FragmentMarker
    public abstract static class FragmentSubcomponent
        implements
        FragmentInjector,
        FragmentBindingsInjector,
        FragmentComponentContract,
        dagger.hilt.android.internal.lifecycle.a.c,
        ViewComponentAccess.ViewWithFragmentBuilderEntryPoint,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface FragmentSubcomponentBuilder extends FragmentBuilderBase {}
    }

    /**
     * This is a child of ActivityC, so these views see activity bindings but no fragment bindings.
     */
    @ComponentAnnotation(modules = CommonModule.class)
    @ViewScopeMarker
    public abstract static class ViewSubcomponent
        implements
        CustomViewInjector,
        ViewMembersInjector,
        ViewComponentContract,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ViewSubcomponentBuilder extends ViewBuilder {}
    }

    /**
     * The parent is ActivityRetainedSubcomponent, not ActivityC. View-model bindings therefore
     * cannot reach anything bound only in the activity or fragment components.
     */
    @ComponentAnnotation(
        modules = {
            ComponentModules.ViewModelBindings.class,
            ViewModelStoreModule.class,
            dagger.hilt.android.internal.lifecycle.f.class,
            CommonModule.class,
            ScopedModule.class,
        }
    )
    @ViewModelMarker
    public abstract static class ViewModelSubcomponent
        implements
        ViewModelComponentContract,
        HiltViewModelFactory.d,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ViewModelSubcomponentBuilder extends ViewModelBuilder {}
    }

    @ComponentAnnotation(
        modules = {
            FragmentSubcomponentModule.class,
            ViewSubcomponentModule.class,
            ViewModelStoreModule.class,
            ActivityModule.class,
            dagger.hilt.android.internal.lifecycle.d.class,
            CommonModule.class,
            ScopedModule.class,
        }
    )
    @ActivityMarker
    public abstract static class ActivityC
        implements
        DevActivityComponent,
        MapPickerActivityComponent,
        SmsLoginActivityInjector,
        ResultRegistryActivityInjector,
        ActivityResultCallerOwner,
        SelectUserActivity_GeneratedInjector,
        ActivityMembersInjector,
        SavedStateOwner,
        ViewModelOwner,
        ActivityComponentContract,
        dagger.hilt.android.internal.lifecycle.a.a_2,
        dagger.hilt.android.internal.lifecycle.e,
        FragmentComponentAccess.BuilderEntryPoint,
        ViewComponentAccess.ViewBuilderEntryPoint,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ActivitySubcomponentBuilder extends ActivityBuilder {}
    }

    /**
     * This sits between the root and the per-activity components. Both ActivityC and view-model
     * components are built from it.
     */
    @ComponentAnnotation(
        modules = {
            ActivitySubcomponentModule.class,
            ViewModelSubcomponentModule.class,
            ComponentModules.RetainedBindings.class,
            RetainedLifecycleModule.class,
            SavedStateHandleModule.class,
        }
    )
    @RetainedMarker
    public abstract static class ActivityRetainedSubcomponent
        implements
        ActivityRetainedComponentContract,
        ActivityComponentAccess.BuilderEntryPoint,
        RetainedLifecycleEntryPoint,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ActivityRetainedSubcomponentBuilder extends ActivityRetainedBuilder {}
    }

    @ComponentAnnotation
    @ServiceMarker
    public abstract static class ServiceSubcomponent
        implements
        ServiceComponentContract,
        GeneratedComponent {

        @ComponentAnnotation.Builder
        public interface ServiceSubcomponentBuilder extends ServiceBuilder {}
    }

    /**
     * This is the root, the only component marked RootComponentAnnotation. Modules listed here are
     * visible to every subcomponent.
     */
    @RootComponentAnnotation(
        modules = {
            ActivityRetainedSubcomponentModule.class,
            ServiceSubcomponentModule.class,
            AppModule.class,
            ContextFixModule.class,
            SingletonModule.class,
            WakeLockModule.class,
            GeoCoderModule.class,
        }
    )
    @SingletonMarker
    public abstract static class SingletonComponent
        implements
        AppInjector,
        FragmentContextFix.ContextFixEntryPoint,
        RetainedBuilderEntryPoint,
        ServiceComponentAccess.BuilderEntryPoint,
        SingletonComponentContract,
        GeneratedComponent {}

    /**
     * Each module below binds a subcomponent's own builder to a shared builder type. The parent
     * can then request the shared type without naming the concrete subcomponent. Every
     * subcomponent needs such a module, listed in its parent's modules.
     */
    @ModuleDef(subcomponents = ViewWithFragmentSubcomponent.class)
    @ModuleAnnotation
    public interface ViewWithFragmentSubcomponentModule {
        @BindsMethod
        ViewWithFragmentBuilder bind(ViewWithFragmentSubcomponent.ViewWithFragmentSubcomponentBuilder builder);
    }

    @ModuleDef(subcomponents = FragmentSubcomponent.class)
    @ModuleAnnotation
    public interface FragmentSubcomponentModule {
        @BindsMethod
        FragmentBuilderBase bind(FragmentSubcomponent.FragmentSubcomponentBuilder builder);
    }

    @ModuleDef(subcomponents = ViewSubcomponent.class)
    @ModuleAnnotation
    public interface ViewSubcomponentModule {
        @BindsMethod
        ViewBuilder bind(ViewSubcomponent.ViewSubcomponentBuilder builder);
    }

    @ModuleDef(subcomponents = ViewModelSubcomponent.class)
    @ModuleAnnotation
    public interface ViewModelSubcomponentModule {
        @BindsMethod
        ViewModelBuilder bind(ViewModelSubcomponent.ViewModelSubcomponentBuilder builder);
    }

    /**
     * ActivityC's builder is reachable only through ActivityRetainedSubcomponent, which lists this
     * module.
     */
    @ModuleDef(subcomponents = ActivityC.class)
    @ModuleAnnotation
    public interface ActivitySubcomponentModule {
        @BindsMethod
        ActivityBuilder bind(ActivityC.ActivitySubcomponentBuilder builder);
    }

    @ModuleDef(subcomponents = ActivityRetainedSubcomponent.class)
    @ModuleAnnotation
    public interface ActivityRetainedSubcomponentModule {
        @BindsMethod
        ActivityRetainedBuilder bind(ActivityRetainedSubcomponent.ActivityRetainedSubcomponentBuilder builder);
    }

    @ModuleDef(subcomponents = ServiceSubcomponent.class)
    @ModuleAnnotation
    public interface ServiceSubcomponentModule {
        @BindsMethod
        ServiceBuilder bind(ServiceSubcomponent.ServiceSubcomponentBuilder builder);
    }
}
