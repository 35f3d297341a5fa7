/*
 * Declares the app's dependency-injection graph as a tree of Dagger components built on Hilt's
 * standard component types. The root SingletonC has ActivityRetainedC and ServiceC below it.
 * ActivityC and ViewModelC sit below ActivityRetainedC, and FragmentC, ViewC and ViewWithFragmentC
 * sit below ActivityC. Each parent reaches a child through a small builder module whose @Binds
 * maps a Hilt builder interface to the child's nested Builder, so a child can only be built from
 * an existing parent instance and sees all of that parent's bindings. The injector and entry-point
 * interfaces a component implements decide which classes can be injected, or can pull bindings, at
 * that level.
 */
package be.nordeno.cloudcall;

import be.nordeno.cloudcall.auth.ui.LoginActivity_GeneratedInjector;
import be.nordeno.cloudcall.auth.ui.LoginFragment_GeneratedInjector;
import be.nordeno.cloudcall.auth.ui.LoginViewModel_HiltModules;
import be.nordeno.cloudcall.auth.ui.PinVerificationFragment_GeneratedInjector;
import be.nordeno.cloudcall.auth.ui.PinVerificationViewModel_HiltModules;
import be.nordeno.cloudcall.call.CloudCallActionBroadCastReceiver_GeneratedInjector;
import be.nordeno.cloudcall.call.CloudCallService_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.CallActivity_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallInfoFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallKeypadFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallListFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallTransferActionsFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.InitCallFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.fragments.OutgoingCallFragment_GeneratedInjector;
import be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel_HiltModules;
import be.nordeno.cloudcall.common.widget.AvatarView;
import be.nordeno.cloudcall.di.ActivityModule;
import be.nordeno.cloudcall.di.AppModule;
import be.nordeno.cloudcall.di.CoroutineDispatcherModule;
import be.nordeno.cloudcall.di.DatabaseModule;
import be.nordeno.cloudcall.di.FragmentModule;
import be.nordeno.cloudcall.di.LoggerModule;
import be.nordeno.cloudcall.di.NetworkModule;
import be.nordeno.cloudcall.di.RepositoryModule;
import be.nordeno.cloudcall.di.ServicesModule;
import be.nordeno.cloudcall.main.ui.MainActivity_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.AboutFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.AccountFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.CallFlowsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.CallQueuesFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.CallingModeFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.ClearHistoryFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.ContactDetailsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.ContactsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.DndFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.FavoritesFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.FollowMeFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.HistoryDetailFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.HistoryFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.KeypadFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.LanguageFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.LogsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.MainContactsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.NumbersFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.OutboundNumberFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.PbxFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactDetailsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.PreferencesFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.RingtonesFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.SelectAccountFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.SettingsFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.fragments.SoundFragment_GeneratedInjector;
import be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel_HiltModules;
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService_GeneratedInjector;
import be.nordeno.cloudcall.widget.EmptyView;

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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Serves only as a namespace for the nested component and builder-module types, and holds no
 * state. Moving a module from one annotation's list to another changes which scope its bindings
 * live in and which classes can see them.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private and empty so the holder is never instantiated; Dagger works from the nested annotated
   * types, not from an instance of this class.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Registers ActivityRetainedC as a child of whichever component installs this module. SingletonC
   * lists it, and that is what makes the activity-retained scope a child of the singleton scope.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Lets code that asks for the generic ActivityRetainedComponentBuilder receive
     * ActivityRetainedC's concrete Builder. SingletonC exposes that builder through the entry
     * point it implements, so each activity-retained component is created from the singleton
     * graph.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(
        MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Registers ServiceC as a child of the component that installs it, here SingletonC. Services
   * therefore get the app-wide bindings but none from the activity or fragment scopes.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps the generic ServiceComponentBuilder to ServiceC.Builder. ServiceComponentManager
     * reaches it through the ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          CoroutineDispatcherModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          LoggerModule.class,
          MainApplication_HiltComponents.ActivityRetainedCBuilderModule.class,
          MainApplication_HiltComponents.ServiceCBuilderModule.class,
          NetworkModule.class,
          RepositoryModule.class,
          ServicesModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      CloudCallActionBroadCastReceiver_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Lives as long as an activity's retained state and sits above ActivityC and ViewModelC, so
   * bindings here outlast the recreation of a single activity instance. Each KeyModule listed adds
   * one view model class to the set that HiltViewModelFactory consults. The matching BindsModule
   * sits in ViewModelC, and the two lists name the same view models in the same order, so a new
   * view model needs an entry in both. The last two modules make ActivityC and ViewModelC its
   * children.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          AccountViewModel_HiltModules.KeyModule.class,
          CallActivityViewModel_HiltModules.KeyModule.class,
          CallFlowsViewModel_HiltModules.KeyModule.class,
          CallInfoViewModel_HiltModules.KeyModule.class,
          CallKeypadViewModel_HiltModules.KeyModule.class,
          CallListViewModel_HiltModules.KeyModule.class,
          CallQueuesViewModel_HiltModules.KeyModule.class,
          CallTransferActionsViewModel_HiltModules.KeyModule.class,
          CallViewModel_HiltModules.KeyModule.class,
          CallingModeViewModel_HiltModules.KeyModule.class,
          ClearHistoryViewModel_HiltModules.KeyModule.class,
          ContactDetailsViewModel_HiltModules.KeyModule.class,
          ContactsViewModel_HiltModules.KeyModule.class,
          DndViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          FollowMeViewModel_HiltModules.KeyModule.class,
          HistoryDetailViewModel_HiltModules.KeyModule.class,
          HistoryViewModel_HiltModules.KeyModule.class,
          IncomingCallViewModel_HiltModules.KeyModule.class,
          InitCallViewModel_HiltModules.KeyModule.class,
          KeypadViewModel_HiltModules.KeyModule.class,
          LanguageViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainActivityViewModel_HiltModules.KeyModule.class,
          MainContactsViewModel_HiltModules.KeyModule.class,
          OutboundNumberViewModel_HiltModules.KeyModule.class,
          OutgoingCallViewModel_HiltModules.KeyModule.class,
          PbxViewModel_HiltModules.KeyModule.class,
          PhoneBookContactDetailsViewModel_HiltModules.KeyModule.class,
          PhoneBookViewModel_HiltModules.KeyModule.class,
          PhoneNumbersViewModel_HiltModules.KeyModule.class,
          PinVerificationViewModel_HiltModules.KeyModule.class,
          PreferencesViewModel_HiltModules.KeyModule.class,
          SelectAccountViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SoundViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained through the builder entry point on SingletonC. Each build yields a separate
    // ActivityRetainedC, so state scoped here is not shared between different retained activity
    // instances.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A child of SingletonC with no modules of its own, so every binding that CloudCallService and
   * CloudCallFirebaseMessageService receive comes from the singleton graph. A service-scoped
   * binding would need a module added to this annotation.
   */
  @Subcomponent
  public abstract static class ServiceC implements CloudCallService_GeneratedInjector,
      CloudCallFirebaseMessageService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder in ServiceCBuilderModule. Hilt's service component manager
     * uses it to build the component that injects a service's fields.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Declares ActivityC as a child of ActivityRetainedC, which lists this module. Activities
   * therefore see singleton and activity-retained bindings but not view-model-scoped ones, since
   * ViewModelC is a sibling rather than a parent.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Hands the concrete ActivityC.Builder to anything asking for ActivityComponentBuilder.
     * ActivityRetainedC implements the entry point through which ActivityComponentManager gets it,
     * so an activity component can only be built after the retained one exists.
     */
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Makes ViewModelC a child of ActivityRetainedC, so view models share the retained scope across
   * activity recreation and never receive activity, fragment or view bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    /**
     * Binds the generic ViewModelComponentBuilder to ViewModelC.Builder, which
     * HiltViewModelFactory uses to build the component behind each view model it creates.
     */
    @Binds
    ViewModelComponentBuilder bind(MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * The per-activity component below ActivityRetainedC. Its modules add activity bindings, the
   * default view model factory for activities, and the builder modules that make FragmentC and
   * ViewC its children. LoginActivity, CallActivity and MainActivity are injected here. The
   * AvatarView and EmptyView entry points let code outside the injected classes fetch bindings
   * from this activity graph. The remaining entry points let Hilt's managers fetch fragment and
   * view builders and the activity's view model factory.
   */
  @Subcomponent(
      modules = {
          ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          MainApplication_HiltComponents.FragmentCBuilderModule.class,
          MainApplication_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector,
      CallActivity_GeneratedInjector,
      AvatarView.PreferenceEntryPoint,
      MainActivity_GeneratedInjector,
      EmptyView.ScreenMetricsEntryPoint,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Fetched by ActivityComponentManager through the entry point on ActivityRetainedC. One is
    // built per activity instance, so activity-scoped objects are not carried over when an
    // activity is recreated.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC, built once per view model. Each BindsModule adds one view
   * model's provider to the map that HiltViewModelFactory reads through the
   * ViewModelFactoriesEntryPoint. The list mirrors the KeyModule list in ActivityRetainedC entry
   * for entry, and the two must change together.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AboutViewModel_HiltModules.BindsModule.class,
          AccountViewModel_HiltModules.BindsModule.class,
          CallActivityViewModel_HiltModules.BindsModule.class,
          CallFlowsViewModel_HiltModules.BindsModule.class,
          CallInfoViewModel_HiltModules.BindsModule.class,
          CallKeypadViewModel_HiltModules.BindsModule.class,
          CallListViewModel_HiltModules.BindsModule.class,
          CallQueuesViewModel_HiltModules.BindsModule.class,
          CallTransferActionsViewModel_HiltModules.BindsModule.class,
          CallViewModel_HiltModules.BindsModule.class,
          CallingModeViewModel_HiltModules.BindsModule.class,
          ClearHistoryViewModel_HiltModules.BindsModule.class,
          ContactDetailsViewModel_HiltModules.BindsModule.class,
          ContactsViewModel_HiltModules.BindsModule.class,
          DndViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          FollowMeViewModel_HiltModules.BindsModule.class,
          HistoryDetailViewModel_HiltModules.BindsModule.class,
          HistoryViewModel_HiltModules.BindsModule.class,
          IncomingCallViewModel_HiltModules.BindsModule.class,
          InitCallViewModel_HiltModules.BindsModule.class,
          KeypadViewModel_HiltModules.BindsModule.class,
          LanguageViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainActivityViewModel_HiltModules.BindsModule.class,
          MainContactsViewModel_HiltModules.BindsModule.class,
          OutboundNumberViewModel_HiltModules.BindsModule.class,
          OutgoingCallViewModel_HiltModules.BindsModule.class,
          PbxViewModel_HiltModules.BindsModule.class,
          PhoneBookContactDetailsViewModel_HiltModules.BindsModule.class,
          PhoneBookViewModel_HiltModules.BindsModule.class,
          PhoneNumbersViewModel_HiltModules.BindsModule.class,
          PinVerificationViewModel_HiltModules.BindsModule.class,
          PreferencesViewModel_HiltModules.BindsModule.class,
          SelectAccountViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SoundViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Built through the ViewModelComponentBuilder binding for each view model the factory
    // constructs, so view-model-scoped objects are never shared between two view models.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares ViewWithFragmentC as a child of FragmentC, which installs this module, so views
   * created inside a fragment can see that fragment's bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Maps ViewWithFragmentComponentBuilder to ViewWithFragmentC.Builder. FragmentC exposes it
     * through ViewComponentManager's ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Declares ViewC as a child of ActivityC. Views attached directly to an activity take this path,
   * so they see activity bindings but no fragment bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder, reachable from the
     * ViewComponentBuilderEntryPoint that ActivityC implements.
     */
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * The component for views whose context belongs to a fragment. It adds no modules or injectors,
   * so such views receive only what FragmentC and its ancestors bind.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Built from a FragmentC instance, so a fragment's view components cannot exist before that
     * fragment's component does.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares FragmentC as a child of ActivityC, which lists this module, so fragments inherit
   * activity, activity-retained and singleton bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Binds FragmentComponentBuilder to FragmentC.Builder. ActivityC implements
     * FragmentComponentBuilderEntryPoint, so FragmentComponentManager can fetch this builder from
     * the hosting activity's graph.
     */
    @Binds
    FragmentComponentBuilder bind(MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Adds no modules or injectors, so a view under an activity gets only the bindings of ActivityC
   * and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder in ViewCBuilderModule; each build gives a separate ViewC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The per-fragment component below ActivityC. FragmentModule supplies fragment-level bindings,
   * and the other module makes ViewWithFragmentC its child. A fragment can be injected only if its
   * injector is listed here, because no other component here offers fragment inject methods. The
   * last two entry points give each fragment the default view model factory and let views inside
   * it fetch their builder.
   */
  @Subcomponent(
      modules = {
          FragmentModule.class,
          MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
      }
  )
  public abstract static class FragmentC implements LoginFragment_GeneratedInjector,
      PinVerificationFragment_GeneratedInjector,
      CallFragment_GeneratedInjector,
      CallInfoFragment_GeneratedInjector,
      CallKeypadFragment_GeneratedInjector,
      CallListFragment_GeneratedInjector,
      CallTransferActionsFragment_GeneratedInjector,
      IncomingCallFragment_GeneratedInjector,
      InitCallFragment_GeneratedInjector,
      OutgoingCallFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      AccountFragment_GeneratedInjector,
      CallFlowsFragment_GeneratedInjector,
      CallQueuesFragment_GeneratedInjector,
      CallingModeFragment_GeneratedInjector,
      ClearHistoryFragment_GeneratedInjector,
      ContactDetailsFragment_GeneratedInjector,
      ContactsFragment_GeneratedInjector,
      DndFragment_GeneratedInjector,
      FavoritesFragment_GeneratedInjector,
      FollowMeFragment_GeneratedInjector,
      HistoryDetailFragment_GeneratedInjector,
      HistoryFragment_GeneratedInjector,
      KeypadFragment_GeneratedInjector,
      LanguageFragment_GeneratedInjector,
      LogsFragment_GeneratedInjector,
      MainContactsFragment_GeneratedInjector,
      NumbersFragment_GeneratedInjector,
      OutboundNumberFragment_GeneratedInjector,
      PbxFragment_GeneratedInjector,
      PhoneBookContactDetailsFragment_GeneratedInjector,
      PhoneBookContactsFragment_GeneratedInjector,
      PreferencesFragment_GeneratedInjector,
      RingtonesFragment_GeneratedInjector,
      SelectAccountFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      SoundFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Obtained by FragmentComponentManager from the parent ActivityC's entry point, so a
    // fragment's component is built only after its host activity's component exists.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }
}
