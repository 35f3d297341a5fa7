/*
 * Builds the app's object graph as a tree of Hilt components. An application-wide component caches
 * the network, database, logging and SIP objects. Child components for retained activities,
 * activities, fragments, views, ViewModels and services hold a few objects of their own and reach
 * up for the shared ones. Each component maps a numeric id to one construction step in its own
 * SwitchingProvider, and most bindings are wrapped so the first get() builds an object and later
 * calls return it. Injection methods copy provider results into Android classes, and ViewModels
 * are found by class name through two parallel maps.
 */
package be.nordeno.cloudcall;

import android.app.Activity;
import android.app.Service;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import be.nordeno.cloudcall.auth.ui.LoginActivity;
import be.nordeno.cloudcall.auth.ui.LoginFragment;
import be.nordeno.cloudcall.auth.ui.LoginFragment_MembersInjector;
import be.nordeno.cloudcall.auth.ui.LoginViewModel;
import be.nordeno.cloudcall.auth.ui.LoginViewModel_HiltModules;
import be.nordeno.cloudcall.auth.ui.PinVerificationFragment;
import be.nordeno.cloudcall.auth.ui.PinVerificationViewModel;
import be.nordeno.cloudcall.auth.ui.PinVerificationViewModel_HiltModules;
import be.nordeno.cloudcall.call.CloudCallActionBroadCastReceiver;
import be.nordeno.cloudcall.call.CloudCallActionBroadCastReceiver_MembersInjector;
import be.nordeno.cloudcall.call.CloudCallService;
import be.nordeno.cloudcall.call.CloudCallService_MembersInjector;
import be.nordeno.cloudcall.call.ui.CallActivity;
import be.nordeno.cloudcall.call.ui.CallActivity_MembersInjector;
import be.nordeno.cloudcall.call.ui.fragments.CallFragment;
import be.nordeno.cloudcall.call.ui.fragments.CallInfoFragment;
import be.nordeno.cloudcall.call.ui.fragments.CallKeypadFragment;
import be.nordeno.cloudcall.call.ui.fragments.CallListFragment;
import be.nordeno.cloudcall.call.ui.fragments.CallTransferActionsFragment;
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragment;
import be.nordeno.cloudcall.call.ui.fragments.IncomingCallFragment_MembersInjector;
import be.nordeno.cloudcall.call.ui.fragments.InitCallFragment;
import be.nordeno.cloudcall.call.ui.fragments.InitCallFragment_MembersInjector;
import be.nordeno.cloudcall.call.ui.fragments.OutgoingCallFragment;
import be.nordeno.cloudcall.call.ui.fragments.OutgoingCallFragment_MembersInjector;
import be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel_HiltModules;
import be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel;
import be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel_HiltModules;
import be.nordeno.cloudcall.common.screen.ScreenMetrics;
import be.nordeno.cloudcall.common.screen.ScreenMetricsImpl;
import be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo;
import be.nordeno.cloudcall.data.AuthorizationTokenInterceptor;
import be.nordeno.cloudcall.data.api.CallFlowsApi;
import be.nordeno.cloudcall.data.api.CallQueuesApi;
import be.nordeno.cloudcall.data.api.DeviceStatusApi;
import be.nordeno.cloudcall.data.api.DndApi;
import be.nordeno.cloudcall.data.api.FollowMeApi;
import be.nordeno.cloudcall.data.api.LegacyCallApi;
import be.nordeno.cloudcall.data.api.LoginApi;
import be.nordeno.cloudcall.data.api.LogsApi;
import be.nordeno.cloudcall.data.api.OutboundNumberApi;
import be.nordeno.cloudcall.data.api.PbxApi;
import be.nordeno.cloudcall.data.api.PhoneBookApi;
import be.nordeno.cloudcall.data.api.PhoneNumbersApi;
import be.nordeno.cloudcall.data.api.StartupApi;
import be.nordeno.cloudcall.data.db.CloudCallDatabase;
import be.nordeno.cloudcall.data.db.dao.CallLogDao;
import be.nordeno.cloudcall.data.db.dao.FavoriteDao;
import be.nordeno.cloudcall.data.db.dao.PhoneBookDao;
import be.nordeno.cloudcall.data.db.providers.TransactionProvider;
import be.nordeno.cloudcall.data.jwt.MacHs256Provider;
import be.nordeno.cloudcall.data.jwt.PayloadProvider;
import be.nordeno.cloudcall.data.jwt.TokenGenerator;
import be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService;
import be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl;
import be.nordeno.cloudcall.data.repository.FavoritesRepositoryImpl;
import be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl;
import be.nordeno.cloudcall.data.repository.SubscriptionRepository;
import be.nordeno.cloudcall.data.services.CallFlowsService;
import be.nordeno.cloudcall.data.services.CallQueuesService;
import be.nordeno.cloudcall.data.services.ContactsService;
import be.nordeno.cloudcall.data.services.CountryRegionService;
import be.nordeno.cloudcall.data.services.DeviceStatusService;
import be.nordeno.cloudcall.data.services.DndService;
import be.nordeno.cloudcall.data.services.FollowMeService;
import be.nordeno.cloudcall.data.services.GoogleSsoHandler;
import be.nordeno.cloudcall.data.services.LegacyCallService;
import be.nordeno.cloudcall.data.services.LoginService;
import be.nordeno.cloudcall.data.services.LogsService;
import be.nordeno.cloudcall.data.services.MainContactService;
import be.nordeno.cloudcall.data.services.MicrosoftSsoHandler;
import be.nordeno.cloudcall.data.services.OutboundNumberService;
import be.nordeno.cloudcall.data.services.PbxService;
import be.nordeno.cloudcall.data.services.PhoneBookService;
import be.nordeno.cloudcall.data.services.PhoneNumbersService;
import be.nordeno.cloudcall.data.services.SoftphoneSipService;
import be.nordeno.cloudcall.data.services.StartupService;
import be.nordeno.cloudcall.data.services.TabHandlerService;
import be.nordeno.cloudcall.data.sip.CallRedirection;
import be.nordeno.cloudcall.data.sip.SipTerminatorTask;
import be.nordeno.cloudcall.data.sip.SoftphoneSipManager;
import be.nordeno.cloudcall.di.ActivityModule_Companion_ProvidesScreenMetricsFactory;
import be.nordeno.cloudcall.di.AppModule;
import be.nordeno.cloudcall.di.AppModule_ProvidesPhoneNumberKitFactory;
import be.nordeno.cloudcall.di.AppModule_ProvidesPhoneNumberUtilFactory;
import be.nordeno.cloudcall.di.AppModule_ProvidesTelephonyManagerFactory;
import be.nordeno.cloudcall.di.CoroutineDispatcherModule;
import be.nordeno.cloudcall.di.CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory;
import be.nordeno.cloudcall.di.CoroutineDispatcherModule_ProvidesIoDispatcherFactory;
import be.nordeno.cloudcall.di.CoroutineDispatcherModule_ProvidesMainDispatcherFactory;
import be.nordeno.cloudcall.di.DatabaseModule;
import be.nordeno.cloudcall.di.DatabaseModule_ProvidesCallLogDaoFactory;
import be.nordeno.cloudcall.di.DatabaseModule_ProvidesDatabaseFactory;
import be.nordeno.cloudcall.di.DatabaseModule_ProvidesFavoritesDaoFactory;
import be.nordeno.cloudcall.di.DatabaseModule_ProvidesPhoneBookDaoFactory;
import be.nordeno.cloudcall.di.NetworkModule;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesAuthRetrofitFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesCallFlowsApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesCallQueuesApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesDeviceStatusApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesDndApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesFollowMeApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesHttpLoggerFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesHttpLoggingInterceptorFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesLegacyCallApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesLoginApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesLogsApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesMoshiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesOkHttpClientFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesOutboundNumberApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesPbxApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesPhoneBookApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesPhoneNumbersApiFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesRetrofitBuilderFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesRetrofitFactory;
import be.nordeno.cloudcall.di.NetworkModule_ProvidesStartupApiFactory;
import be.nordeno.cloudcall.log.AppLogService;
import be.nordeno.cloudcall.log.ExportLogsHelper;
import be.nordeno.cloudcall.log.LogFileHelper;
import be.nordeno.cloudcall.log.LogManager;
import be.nordeno.cloudcall.main.ui.MainActivity;
import be.nordeno.cloudcall.main.ui.MainActivity_MembersInjector;
import be.nordeno.cloudcall.main.ui.fragments.AboutFragment;
import be.nordeno.cloudcall.main.ui.fragments.AccountFragment;
import be.nordeno.cloudcall.main.ui.fragments.BaseContactDetailsFragment_MembersInjector;
import be.nordeno.cloudcall.main.ui.fragments.CallFlowsFragment;
import be.nordeno.cloudcall.main.ui.fragments.CallQueuesFragment;
import be.nordeno.cloudcall.main.ui.fragments.CallingModeFragment;
import be.nordeno.cloudcall.main.ui.fragments.ClearHistoryFragment;
import be.nordeno.cloudcall.main.ui.fragments.ContactDetailsFragment;
import be.nordeno.cloudcall.main.ui.fragments.ContactsFragment;
import be.nordeno.cloudcall.main.ui.fragments.ContactsFragment_MembersInjector;
import be.nordeno.cloudcall.main.ui.fragments.DndFragment;
import be.nordeno.cloudcall.main.ui.fragments.FavoritesFragment;
import be.nordeno.cloudcall.main.ui.fragments.FollowMeFragment;
import be.nordeno.cloudcall.main.ui.fragments.HistoryDetailFragment;
import be.nordeno.cloudcall.main.ui.fragments.HistoryFragment;
import be.nordeno.cloudcall.main.ui.fragments.KeypadFragment;
import be.nordeno.cloudcall.main.ui.fragments.KeypadFragment_MembersInjector;
import be.nordeno.cloudcall.main.ui.fragments.LanguageFragment;
import be.nordeno.cloudcall.main.ui.fragments.LogsFragment;
import be.nordeno.cloudcall.main.ui.fragments.MainContactsFragment;
import be.nordeno.cloudcall.main.ui.fragments.NumbersFragment;
import be.nordeno.cloudcall.main.ui.fragments.OutboundNumberFragment;
import be.nordeno.cloudcall.main.ui.fragments.PbxFragment;
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactDetailsFragment;
import be.nordeno.cloudcall.main.ui.fragments.PhoneBookContactsFragment;
import be.nordeno.cloudcall.main.ui.fragments.PreferencesFragment;
import be.nordeno.cloudcall.main.ui.fragments.RingtonesFragment;
import be.nordeno.cloudcall.main.ui.fragments.SelectAccountFragment;
import be.nordeno.cloudcall.main.ui.fragments.SettingsFragment;
import be.nordeno.cloudcall.main.ui.fragments.SoundFragment;
import be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel_HiltModules;
import be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel;
import be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel_HiltModules;
import be.nordeno.cloudcall.notifications.ForegroundNotificationConfigurator;
import be.nordeno.cloudcall.notifications.NotificationChannelProvider;
import be.nordeno.cloudcall.permission.ActivityPermissionHandler;
import be.nordeno.cloudcall.permission.FragmentPermissionHandler;
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService;
import be.nordeno.cloudcall.push.CloudCallFirebaseMessageService_MembersInjector;

import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import me.ibrahimsn.lib.PhoneNumberKit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Entry point of the whole graph. The private constructor leaves builder() as the only way in.
 * Each build() result owns its own caches, so two components built here never share a cached
 * instance even when they share module objects.
 */
public final class DaggerMainApplication_HiltComponents_SingletonC {
  private DaggerMainApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new, empty Builder on every call. Modules left unset are filled in by build(), so a
   * caller only has to supply the application-context module.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists. Fields stay null until a setter runs or
   * build() supplies a default. The builder keeps those module objects after build(), so calling
   * build() twice yields two components that share the same modules but cache separate instances
   * of every binding.
   */
  public static final class Builder {
    private AppModule appModule;

    private ApplicationContextModule applicationContextModule;

    private CoroutineDispatcherModule coroutineDispatcherModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Every setter rejects null through checkNotNull, which throws NullPointerException at the
     * call rather than later in build(). Calling a setter a second time simply replaces the module
     * given earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * This is the one module without a default, and build() fails if it was never set. The
     * application context it holds is read by thirteen construction steps across the graph, from
     * LogFileHelper and the database to the phone-number utilities and SoundViewModel.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Optional like appModule. If it is never set, build() creates a CoroutineDispatcherModule
     * with its no-argument constructor, and every dispatcher handed out below comes from that
     * instance.
     */
    public Builder coroutineDispatcherModule(CoroutineDispatcherModule coroutineDispatcherModule) {
      this.coroutineDispatcherModule = Preconditions.checkNotNull(coroutineDispatcherModule);
      return this;
    }

    /**
     * Optional. A default DatabaseModule is created in build() if none was supplied. Its factory
     * methods build the database and the three DAOs handed out by the singleton component.
     */
    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    /**
     * Optional. A default NetworkModule is created in build() if none was supplied. Every Moshi,
     * Retrofit, OkHttpClient, interceptor and API binding goes through this one module object.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Fills each optional module with a default made by its no-argument constructor, checks the
     * required one, and hands all five to SingletonCImpl. Nothing beyond the modules and the
     * provider wrappers is constructed until the first get() on some provider.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      if(appModule == null) {
        this.appModule = new AppModule();
      }
      // Unlike the other four modules there is no fallback here. A missing context module stops
      // the build with an IllegalStateException that names the class, before any SingletonCImpl
      // exists.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if(coroutineDispatcherModule == null) {
        this.coroutineDispatcherModule = new CoroutineDispatcherModule();
      }
      if(databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if(networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new SingletonCImpl(appModule, applicationContextModule, coroutineDispatcherModule, databaseModule, networkModule);
    }
  }

  /**
   * Application-wide component. Every binding it owns is wrapped in DoubleCheck, so one instance
   * each of the preference service, database, HTTP client, SIP manager and the rest is shared by
   * every activity, fragment, ViewModel, service and receiver that asks. Child components keep a
   * reference to this object and read its provider fields directly.
   */
  private static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final CoroutineDispatcherModule coroutineDispatcherModule;

    private final DatabaseModule databaseModule;

    private final NetworkModule networkModule;

    private final AppModule appModule;

    /**
     * Self reference handed to each SwitchingProvider and child builder. They are static nested
     * classes, so they need the component passed in explicitly to read its provider fields.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields below are null until initialize runs, and afterwards they hold
     * DoubleCheck wrappers. The constructor calls initialize before returning, and nothing inside
     * initialize calls get(), so no get() can ever meet a null field.
     */
    private Provider<LogFileHelper> logFileHelperProvider;

    private Provider<ExportLogsHelper> exportLogsHelperProvider;

    private Provider<LogManager> logManagerProvider;

    private Provider<CloudCallPreferenceService> cloudCallPreferenceServiceProvider;

    private Provider<NotificationChannelProvider> notificationChannelProvider;

    private Provider<ForegroundNotificationConfigurator> foregroundNotificationConfiguratorProvider;

    private Provider<ContactsService> contactsServiceProvider;

    /**
     * Single database instance. TransactionProvider and the phone book, call log and favorites
     * DAOs are all built from this one object, so they all work on the same database.
     */
    private Provider<CloudCallDatabase> providesDatabaseProvider;

    private Provider<TransactionProvider> transactionProvider;

    private Provider<PhoneBookDao> providesPhoneBookDaoProvider;

    private Provider<Moshi> providesMoshiProvider;

    /**
     * One Retrofit.Builder instance is cached and passed to both Retrofit factories below. Both
     * Retrofit objects start from the same builder object and the same Moshi instance.
     */
    private Provider<Retrofit.Builder> providesRetrofitBuilderProvider;

    private Provider<PayloadProvider> payloadProvider;

    private Provider<MacHs256Provider> macHs256Provider;

    private Provider<TokenGenerator> tokenGeneratorProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    /**
     * Retrofit behind every API interface except LoginApi. It is built with the OkHttpClient that
     * carries the authorization token interceptor and the logging interceptor.
     */
    private Provider<Retrofit> providesAuthRetrofitProvider;

    private Provider<PhoneBookApi> providesPhoneBookApiProvider;

    private Provider<PhoneBookService> phoneBookServiceProvider;

    private Provider<PhoneBookRepositoryImpl> phoneBookRepositoryImplProvider;

    private Provider<MainContactService> mainContactServiceProvider;

    private Provider<SipTerminatorTask> sipTerminatorTaskProvider;

    private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    private Provider<SoftphoneSipManager> softphoneSipManagerProvider;

    private Provider<CallRedirection> callRedirectionProvider;

    private Provider<CallLogDao> providesCallLogDaoProvider;

    private Provider<CallLogsRepositoryImpl> callLogsRepositoryImplProvider;

    private Provider<SoftphoneSipService> softphoneSipServiceProvider;

    private Provider<PhoneNumberKit> providesPhoneNumberKitProvider;

    private Provider<PhoneNumberUtil> providesPhoneNumberUtilProvider;

    private Provider<TelephonyManager> providesTelephonyManagerProvider;

    private Provider<CountryRegionService> countryRegionServiceProvider;

    private Provider<StartupApi> providesStartupApiProvider;

    private Provider<StartupService> startupServiceProvider;

    private Provider<DeviceStatusApi> providesDeviceStatusApiProvider;

    private Provider<DeviceStatusService> deviceStatusServiceProvider;

    private Provider<ConnectivityChangeInfo> connectivityChangeInfoProvider;

    private Provider<CallFlowsApi> providesCallFlowsApiProvider;

    private Provider<CallFlowsService> callFlowsServiceProvider;

    private Provider<PhoneNumbersApi> providesPhoneNumbersApiProvider;

    private Provider<PhoneNumbersService> phoneNumbersServiceProvider;

    private Provider<CallQueuesApi> providesCallQueuesApiProvider;

    private Provider<CallQueuesService> callQueuesServiceProvider;

    private Provider<FavoriteDao> providesFavoritesDaoProvider;

    private Provider<FavoritesRepositoryImpl> favoritesRepositoryImplProvider;

    private Provider<LegacyCallApi> providesLegacyCallApiProvider;

    private Provider<LegacyCallService> legacyCallServiceProvider;

    private Provider<DndApi> providesDndApiProvider;

    private Provider<DndService> dndServiceProvider;

    private Provider<FollowMeApi> providesFollowMeApiProvider;

    private Provider<FollowMeService> followMeServiceProvider;

    /**
     * Second Retrofit, built from the shared builder and given no OkHttpClient by this component.
     * The only API created from it is LoginApi.
     */
    private Provider<Retrofit> providesRetrofitProvider;

    private Provider<LoginApi> providesLoginApiProvider;

    private Provider<LoginService> loginServiceProvider;

    private Provider<TabHandlerService> tabHandlerServiceProvider;

    /**
     * Cached API for outbound numbers. Its only reader is ViewModelCImpl.outboundNumberService(),
     * which wraps it in a new service object on each call.
     */
    private Provider<OutboundNumberApi> providesOutboundNumberApiProvider;

    private Provider<PbxApi> providesPbxApiProvider;

    private Provider<PbxService> pbxServiceProvider;

    /**
     * Token interceptor built from the preference service and TokenGenerator. The OkHttpClient
     * provider reads it, so every request made through the authorized Retrofit goes through this
     * one interceptor instance.
     */
    private Provider<AuthorizationTokenInterceptor> authorizationTokenInterceptorProvider;

    private Provider<HttpLoggingInterceptor.Logger> providesHttpLoggerProvider;

    private Provider<HttpLoggingInterceptor> providesHttpLoggingInterceptorProvider;

    private Provider<AppLogService> appLogServiceProvider;

    private Provider<LogsApi> providesLogsApiProvider;

    private Provider<LogsService> logsServiceProvider;

    /**
     * Stores the five modules, which each SwitchingProvider reads at get() time rather than now,
     * then runs initialize to create the provider wrappers. No application object is built in this
     * constructor.
     */
    private SingletonCImpl(AppModule appModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        CoroutineDispatcherModule coroutineDispatcherModuleParam, DatabaseModule databaseModuleParam,
        NetworkModule networkModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.coroutineDispatcherModule = coroutineDispatcherModuleParam;
      this.databaseModule = databaseModuleParam;
      this.networkModule = networkModuleParam;
      this.appModule = appModuleParam;
      // initialize must run last so that every module field it might indirectly depend on is
      // already assigned. It still builds only wrappers, not the objects they will later produce.
      initialize(appModuleParam, applicationContextModuleParam, coroutineDispatcherModuleParam, databaseModuleParam, networkModuleParam);

    }

    /**
     * Assignment order here does not matter for correctness. A SwitchingProvider dereferences
     * sibling fields only inside get(), and no get() happens until every field has been assigned.
     * To add a new binding: declare a field, add a line here with an unused id, and add the
     * matching case in SwitchingProvider.get(). Reusing an id would make two fields build the same
     * type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam,
        final ApplicationContextModule applicationContextModuleParam,
        final CoroutineDispatcherModule coroutineDispatcherModuleParam,
        final DatabaseModule databaseModuleParam, final NetworkModule networkModuleParam) {
      // Worked example of wiring. LogFileHelper gets id 2, ExportLogsHelper id 1 and LogManager id
      // 0, and the wrappers are created leaf first. The ids only have to agree with the case
      // labels in the switch, not with this line order.
      this.logFileHelperProvider = DoubleCheck.provider(new SwitchingProvider<LogFileHelper>(singletonCImpl, 2));
      this.exportLogsHelperProvider = DoubleCheck.provider(new SwitchingProvider<ExportLogsHelper>(singletonCImpl, 1));
      // Worked example of a lookup. logManagerProvider.get() runs case 0, which calls
      // exportLogsHelperProvider.get() (case 1), which calls logFileHelperProvider.get() (case 2)
      // to build LogFileHelper from the application context. Each DoubleCheck then keeps its
      // result, so a later call on any of the three returns the stored object without entering the
      // switch again.
      this.logManagerProvider = DoubleCheck.provider(new SwitchingProvider<LogManager>(singletonCImpl, 0));
      // The preference service is widely shared. The token interceptor, payload and MAC providers,
      // SIP manager, SIP service, several data services and many ViewModels all receive this one
      // cached instance.
      this.cloudCallPreferenceServiceProvider = DoubleCheck.provider(new SwitchingProvider<CloudCallPreferenceService>(singletonCImpl, 3));
      this.notificationChannelProvider = DoubleCheck.provider(new SwitchingProvider<NotificationChannelProvider>(singletonCImpl, 4));
      this.contactsServiceProvider = DoubleCheck.provider(new SwitchingProvider<ContactsService>(singletonCImpl, 8));
      // A DoubleCheck that fails while building does not store anything. If opening the database
      // throws, the next get() runs the construction step again instead of returning a broken
      // cached value.
      this.providesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CloudCallDatabase>(singletonCImpl, 11));
      this.transactionProvider = DoubleCheck.provider(new SwitchingProvider<TransactionProvider>(singletonCImpl, 10));
      this.providesPhoneBookDaoProvider = DoubleCheck.provider(new SwitchingProvider<PhoneBookDao>(singletonCImpl, 12));
      // Moshi is cached once and read by the Retrofit builder (case 16), AppLogService (case 61)
      // and SoundViewModel, so all three work with the same instance.
      this.providesMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 17));
      this.providesRetrofitBuilderProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit.Builder>(singletonCImpl, 16));
      this.payloadProvider = DoubleCheck.provider(new SwitchingProvider<PayloadProvider>(singletonCImpl, 21));
      this.macHs256Provider = DoubleCheck.provider(new SwitchingProvider<MacHs256Provider>(singletonCImpl, 22));
      // TokenGenerator combines PayloadProvider (context plus preferences) with MacHs256Provider
      // (preferences). In this component it is reached only through AuthorizationTokenInterceptor.
      this.tokenGeneratorProvider = DoubleCheck.provider(new SwitchingProvider<TokenGenerator>(singletonCImpl, 20));
      this.authorizationTokenInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthorizationTokenInterceptor>(singletonCImpl, 19));
      this.providesHttpLoggerProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor.Logger>(singletonCImpl, 24));
      this.providesHttpLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 23));
      // Single HTTP client, created from the token interceptor and the logging interceptor. The
      // logging interceptor in turn wraps the Logger from case 24, so how requests are logged is
      // decided in the network module's factory methods, not in this wiring.
      this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 18));
      this.providesAuthRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 15));
      this.providesPhoneBookApiProvider = DoubleCheck.provider(new SwitchingProvider<PhoneBookApi>(singletonCImpl, 14));
      this.phoneBookServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneBookService>(singletonCImpl, 13));
      this.phoneBookRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<PhoneBookRepositoryImpl>(singletonCImpl, 9));
      this.mainContactServiceProvider = DoubleCheck.provider(new SwitchingProvider<MainContactService>(singletonCImpl, 7));
      this.sipTerminatorTaskProvider = DoubleCheck.provider(new SwitchingProvider<SipTerminatorTask>(singletonCImpl, 25));
      this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionRepository>(singletonCImpl, 26));
      // SoftphoneSipManager is the hub of the singleton graph. ForegroundNotificationConfigurator,
      // SoftphoneSipService and AppLogService all take this one instance. Building it pulls in the
      // contact, phone book, subscription and terminator objects, and through the phone book
      // repository also the database and the HTTP stack.
      this.softphoneSipManagerProvider = DoubleCheck.provider(new SwitchingProvider<SoftphoneSipManager>(singletonCImpl, 6));
      this.foregroundNotificationConfiguratorProvider = DoubleCheck.provider(new SwitchingProvider<ForegroundNotificationConfigurator>(singletonCImpl, 5));
      this.callRedirectionProvider = DoubleCheck.provider(new SwitchingProvider<CallRedirection>(singletonCImpl, 28));
      this.providesCallLogDaoProvider = DoubleCheck.provider(new SwitchingProvider<CallLogDao>(singletonCImpl, 30));
      this.callLogsRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<CallLogsRepositoryImpl>(singletonCImpl, 29));
      // SoftphoneSipService is shared by the action receiver, both injected Android services,
      // StartupService and many ViewModels. Because it is cached, all of them talk to the same
      // object.
      this.softphoneSipServiceProvider = DoubleCheck.provider(new SwitchingProvider<SoftphoneSipService>(singletonCImpl, 27));
      this.providesPhoneNumberKitProvider = DoubleCheck.provider(new SwitchingProvider<PhoneNumberKit>(singletonCImpl, 31));
      this.providesPhoneNumberUtilProvider = DoubleCheck.provider(new SwitchingProvider<PhoneNumberUtil>(singletonCImpl, 33));
      this.providesTelephonyManagerProvider = DoubleCheck.provider(new SwitchingProvider<TelephonyManager>(singletonCImpl, 34));
      this.countryRegionServiceProvider = DoubleCheck.provider(new SwitchingProvider<CountryRegionService>(singletonCImpl, 32));
      this.providesStartupApiProvider = DoubleCheck.provider(new SwitchingProvider<StartupApi>(singletonCImpl, 36));
      this.startupServiceProvider = DoubleCheck.provider(new SwitchingProvider<StartupService>(singletonCImpl, 35));
      this.providesDeviceStatusApiProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStatusApi>(singletonCImpl, 38));
      this.deviceStatusServiceProvider = DoubleCheck.provider(new SwitchingProvider<DeviceStatusService>(singletonCImpl, 37));
      this.connectivityChangeInfoProvider = DoubleCheck.provider(new SwitchingProvider<ConnectivityChangeInfo>(singletonCImpl, 39));
      this.providesCallFlowsApiProvider = DoubleCheck.provider(new SwitchingProvider<CallFlowsApi>(singletonCImpl, 41));
      this.callFlowsServiceProvider = DoubleCheck.provider(new SwitchingProvider<CallFlowsService>(singletonCImpl, 40));
      this.providesPhoneNumbersApiProvider = DoubleCheck.provider(new SwitchingProvider<PhoneNumbersApi>(singletonCImpl, 43));
      this.phoneNumbersServiceProvider = DoubleCheck.provider(new SwitchingProvider<PhoneNumbersService>(singletonCImpl, 42));
      this.providesCallQueuesApiProvider = DoubleCheck.provider(new SwitchingProvider<CallQueuesApi>(singletonCImpl, 45));
      this.callQueuesServiceProvider = DoubleCheck.provider(new SwitchingProvider<CallQueuesService>(singletonCImpl, 44));
      this.providesFavoritesDaoProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteDao>(singletonCImpl, 47));
      this.favoritesRepositoryImplProvider = DoubleCheck.provider(new SwitchingProvider<FavoritesRepositoryImpl>(singletonCImpl, 46));
      this.providesLegacyCallApiProvider = DoubleCheck.provider(new SwitchingProvider<LegacyCallApi>(singletonCImpl, 49));
      this.legacyCallServiceProvider = DoubleCheck.provider(new SwitchingProvider<LegacyCallService>(singletonCImpl, 48));
      this.providesDndApiProvider = DoubleCheck.provider(new SwitchingProvider<DndApi>(singletonCImpl, 51));
      this.dndServiceProvider = DoubleCheck.provider(new SwitchingProvider<DndService>(singletonCImpl, 50));
      this.providesFollowMeApiProvider = DoubleCheck.provider(new SwitchingProvider<FollowMeApi>(singletonCImpl, 53));
      this.followMeServiceProvider = DoubleCheck.provider(new SwitchingProvider<FollowMeService>(singletonCImpl, 52));
      // Wrapper for the plain Retrofit of case 56. LoginApi (case 55) is the only binding that
      // reads it.
      this.providesRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 56));
      this.providesLoginApiProvider = DoubleCheck.provider(new SwitchingProvider<LoginApi>(singletonCImpl, 55));
      this.loginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(singletonCImpl, 54));
      this.tabHandlerServiceProvider = DoubleCheck.provider(new SwitchingProvider<TabHandlerService>(singletonCImpl, 57));
      this.providesOutboundNumberApiProvider = DoubleCheck.provider(new SwitchingProvider<OutboundNumberApi>(singletonCImpl, 58));
      this.providesPbxApiProvider = DoubleCheck.provider(new SwitchingProvider<PbxApi>(singletonCImpl, 60));
      this.pbxServiceProvider = DoubleCheck.provider(new SwitchingProvider<PbxService>(singletonCImpl, 59));
      this.appLogServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppLogService>(singletonCImpl, 61));
      this.providesLogsApiProvider = DoubleCheck.provider(new SwitchingProvider<LogsApi>(singletonCImpl, 63));
      this.logsServiceProvider = DoubleCheck.provider(new SwitchingProvider<LogsService>(singletonCImpl, 62));
    }

    /**
     * Application injection delegates to injectMainApplication2. That method sets the fields and
     * returns the same instance, so the result can be chained.
     */
    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    /**
     * The action broadcast receiver gets only the SIP service. If the receiver is injected before
     * anything else asked for it, this call builds SoftphoneSipService together with
     * CallRedirection, the call log repository and its DAO.
     */
    @Override
    public void injectCloudCallActionBroadCastReceiver(
        CloudCallActionBroadCastReceiver cloudCallActionBroadCastReceiver) {
      injectCloudCallActionBroadCastReceiver2(cloudCallActionBroadCastReceiver);
    }

    /**
     * Returns an empty set. No value is contributed for Hilt's fragment getContext fix option, so
     * the library default applies.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Each call makes a new builder. The caller must supply a SavedStateHandleHolder before
     * build(), and every retained component made from it keeps this same singleton component as
     * its parent.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Service builders also start fresh on each call. Injected services receive their dependencies
     * from this component's cached instances.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The order of these four calls decides construction order. Tracing them depth first reaches
     * exactly the objects with switch ids 0 through 26, in that order, from LogManager (0) down to
     * SubscriptionRepository (26). Moving a call changes only when objects are built, not which
     * instances are injected, since each is cached.
     */
    private MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectLogger(instance, logManagerProvider.get());
      MainApplication_MembersInjector.injectPreferenceService(instance, cloudCallPreferenceServiceProvider.get());
      MainApplication_MembersInjector.injectNotificationChannelProvider(instance, notificationChannelProvider.get());
      // Getting the configurator triggers the longest chain in this method. It needs the SIP
      // manager, which needs MainContactService, PhoneBookRepositoryImpl, SipTerminatorTask and
      // SubscriptionRepository. The phone book repository in turn reaches the database and,
      // through PhoneBookApi, the authorized Retrofit and OkHttpClient. Application injection
      // therefore builds the database object and the whole HTTP stack up front.
      MainApplication_MembersInjector.injectForegroundNotificationConfigurator(instance, foregroundNotificationConfiguratorProvider.get());
      return instance;
    }

    private CloudCallActionBroadCastReceiver injectCloudCallActionBroadCastReceiver2(
        CloudCallActionBroadCastReceiver instance) {
      // Same SoftphoneSipService instance the services and ViewModels receive, built here on first
      // use through case 27.
      CloudCallActionBroadCastReceiver_MembersInjector.injectSipService(instance, softphoneSipServiceProvider.get());
      return instance;
    }

    /**
     * One class stands in for every singleton binding: the id picks a case, and the case builds
     * the object from the modules and other cached providers. A new object is built on every call
     * to get(), so caching comes only from the DoubleCheck wrapper placed around each instance in
     * initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Fixed at construction and never changed afterwards. It must match one of the case labels,
       * because an id without a case reaches the AssertionError default.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case gets its arguments through sibling provider fields rather than by calling
        // other cases, so a dependency used by several cases is built once and shared. The cast to
        // T is unchecked. The field a provider was stored in must have the type the case actually
        // returns, or the error surfaces later as a ClassCastException where the value is used.
        switch (id) {
          case 0: // be.nordeno.cloudcall.log.LogManager 
          // Needs ExportLogsHelper, which needs LogFileHelper, so the first LogManager request
          // builds the whole logging chain, as traced at injectMainApplication2.
          return (T) new LogManager(singletonCImpl.exportLogsHelperProvider.get());

          case 1: // be.nordeno.cloudcall.log.ExportLogsHelper 
          return (T) new ExportLogsHelper(singletonCImpl.logFileHelperProvider.get());

          case 2: // be.nordeno.cloudcall.log.LogFileHelper 
          return (T) new LogFileHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // be.nordeno.cloudcall.data.preferences.CloudCallPreferenceService 
          return (T) new CloudCallPreferenceService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // be.nordeno.cloudcall.notifications.NotificationChannelProvider 
          return (T) new NotificationChannelProvider();

          case 5: // be.nordeno.cloudcall.notifications.ForegroundNotificationConfigurator 
          return (T) new ForegroundNotificationConfigurator(singletonCImpl.softphoneSipManagerProvider.get());

          case 6: // be.nordeno.cloudcall.data.sip.SoftphoneSipManager 
          // Main and default dispatchers come straight from the dispatcher module factories, not
          // through a cached provider, so each construction site asks the module again. Every
          // other argument is a cached singleton shared with the rest of the graph.
          return (T) new SoftphoneSipManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.mainContactServiceProvider.get(), singletonCImpl.sipTerminatorTaskProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get(), CoroutineDispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonCImpl.coroutineDispatcherModule), CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(singletonCImpl.coroutineDispatcherModule));

          case 7: // be.nordeno.cloudcall.data.services.MainContactService 
          return (T) new MainContactService(singletonCImpl.contactsServiceProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get());

          case 8: // be.nordeno.cloudcall.data.services.ContactsService 
          // ContactsService is the only singleton here that takes the IO dispatcher.
          // ContactsViewModel also takes it directly.
          return (T) new ContactsService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), CoroutineDispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.coroutineDispatcherModule));

          case 9: // be.nordeno.cloudcall.data.repository.PhoneBookRepositoryImpl 
          // All four constructor arguments come from cached providers. TransactionProvider and
          // PhoneBookDao both resolve to the same database, so transactions opened through one and
          // queries through the other act on one database object.
          return (T) new PhoneBookRepositoryImpl(singletonCImpl.transactionProvider.get(), singletonCImpl.providesPhoneBookDaoProvider.get(), singletonCImpl.phoneBookServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 10: // be.nordeno.cloudcall.data.db.providers.TransactionProvider 
          return (T) new TransactionProvider(singletonCImpl.providesDatabaseProvider.get());

          case 11: // be.nordeno.cloudcall.data.db.CloudCallDatabase 
          // The database comes from DatabaseModule with the application context. Four other cases
          // ask for it (10, 12, 30, 47), but the wrapper keeps the first successful result, so
          // this runs successfully at most once per component.
          return (T) DatabaseModule_ProvidesDatabaseFactory.providesDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // be.nordeno.cloudcall.data.db.dao.PhoneBookDao 
          return (T) DatabaseModule_ProvidesPhoneBookDaoFactory.providesPhoneBookDao(singletonCImpl.databaseModule, singletonCImpl.providesDatabaseProvider.get());

          case 13: // be.nordeno.cloudcall.data.services.PhoneBookService 
          return (T) new PhoneBookService(singletonCImpl.providesPhoneBookApiProvider.get());

          case 14: // be.nordeno.cloudcall.data.api.PhoneBookApi 
          // Like every other API interface except LoginApi, the phone book API is created from the
          // authorized Retrofit of case 15.
          return (T) NetworkModule_ProvidesPhoneBookApiFactory.providesPhoneBookApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 15: // retrofit2.Retrofit 
          // The authorized Retrofit combines the shared builder (case 16) with the OkHttpClient
          // (case 18). Whatever interceptors that client holds apply to every API built from it.
          return (T) NetworkModule_ProvidesAuthRetrofitFactory.providesAuthRetrofit(singletonCImpl.networkModule, singletonCImpl.providesRetrofitBuilderProvider.get(), singletonCImpl.providesOkHttpClientProvider.get());

          case 16: // retrofit2.Retrofit.Builder 
          return (T) NetworkModule_ProvidesRetrofitBuilderFactory.providesRetrofitBuilder(singletonCImpl.networkModule, singletonCImpl.providesMoshiProvider.get());

          case 17: // com.squareup.moshi.Moshi 
          return (T) NetworkModule_ProvidesMoshiFactory.providesMoshi(singletonCImpl.networkModule);

          case 18: // okhttp3.OkHttpClient 
          // Receives the token interceptor first and the logging interceptor second. How they are
          // added to the client is decided by the network module's factory method.
          return (T) NetworkModule_ProvidesOkHttpClientFactory.providesOkHttpClient(singletonCImpl.networkModule, singletonCImpl.authorizationTokenInterceptorProvider.get(), singletonCImpl.providesHttpLoggingInterceptorProvider.get());

          case 19: // be.nordeno.cloudcall.data.AuthorizationTokenInterceptor 
          // The interceptor, PayloadProvider and MacHs256Provider all receive the same preference
          // service instance, so token creation and the interceptor read from one preference
          // object.
          return (T) new AuthorizationTokenInterceptor(singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.tokenGeneratorProvider.get());

          case 20: // be.nordeno.cloudcall.data.jwt.TokenGenerator 
          // TokenGenerator takes the payload source and the MAC provider, both cached, so repeated
          // token creation reuses them rather than building new ones per request.
          return (T) new TokenGenerator(singletonCImpl.payloadProvider.get(), singletonCImpl.macHs256Provider.get());

          case 21: // be.nordeno.cloudcall.data.jwt.PayloadProvider 
          return (T) new PayloadProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 22: // be.nordeno.cloudcall.data.jwt.MacHs256Provider 
          return (T) new MacHs256Provider(singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 23: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) NetworkModule_ProvidesHttpLoggingInterceptorFactory.providesHttpLoggingInterceptor(singletonCImpl.networkModule, singletonCImpl.providesHttpLoggerProvider.get());

          case 24: // okhttp3.logging.HttpLoggingInterceptor.Logger 
          return (T) NetworkModule_ProvidesHttpLoggerFactory.providesHttpLogger(singletonCImpl.networkModule);

          case 25: // be.nordeno.cloudcall.data.sip.SipTerminatorTask 
          // SipTerminatorTask gets the main dispatcher from the module and the application
          // context. Its only reader in this component is the SIP manager.
          return (T) new SipTerminatorTask(CoroutineDispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonCImpl.coroutineDispatcherModule), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 26: // be.nordeno.cloudcall.data.repository.SubscriptionRepository 
          // SubscriptionRepository has no dependencies but is still cached. Its only reader here
          // is the SIP manager, which therefore always receives the same instance.
          return (T) new SubscriptionRepository();

          case 27: // be.nordeno.cloudcall.data.services.SoftphoneSipService 
          // SoftphoneSipService shares the SIP manager, MainContactService,
          // PhoneBookRepositoryImpl and preferences with the rest of the graph. It adds
          // CallRedirection (case 28) and the call log repository (case 29) and takes the default
          // dispatcher.
          return (T) new SoftphoneSipService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.softphoneSipManagerProvider.get(), singletonCImpl.callRedirectionProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.mainContactServiceProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get(), CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(singletonCImpl.coroutineDispatcherModule));

          case 28: // be.nordeno.cloudcall.data.sip.CallRedirection 
          // CallRedirection needs only the default dispatcher. Being cached, it is the same object
          // inside SoftphoneSipService and in every ViewModel that receives it.
          return (T) new CallRedirection(CoroutineDispatcherModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(singletonCImpl.coroutineDispatcherModule));

          case 29: // be.nordeno.cloudcall.data.repository.CallLogsRepositoryImpl 
          return (T) new CallLogsRepositoryImpl(singletonCImpl.providesCallLogDaoProvider.get());

          case 30: // be.nordeno.cloudcall.data.db.dao.CallLogDao 
          return (T) DatabaseModule_ProvidesCallLogDaoFactory.providesCallLogDao(singletonCImpl.databaseModule, singletonCImpl.providesDatabaseProvider.get());

          case 31: // me.ibrahimsn.lib.PhoneNumberKit 
          // PhoneNumberKit is built by AppModule from the application context. KeypadFragment,
          // both contact-detail fragments and KeypadViewModel all receive this instance.
          return (T) AppModule_ProvidesPhoneNumberKitFactory.providesPhoneNumberKit(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 32: // be.nordeno.cloudcall.data.services.CountryRegionService 
          // CountryRegionService combines the cached PhoneNumberUtil (case 33) and
          // TelephonyManager (case 34). Its readers are the contact-detail fragments and
          // KeypadViewModel.
          return (T) new CountryRegionService(singletonCImpl.providesPhoneNumberUtilProvider.get(), singletonCImpl.providesTelephonyManagerProvider.get());

          case 33: // io.michaelrocks.libphonenumber.android.PhoneNumberUtil 
          return (T) AppModule_ProvidesPhoneNumberUtilFactory.providesPhoneNumberUtil(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 34: // android.telephony.TelephonyManager 
          return (T) AppModule_ProvidesTelephonyManagerFactory.providesTelephonyManager(singletonCImpl.appModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 35: // be.nordeno.cloudcall.data.services.StartupService 
          // StartupService depends on the SIP service. If it is the first to be requested, the
          // whole SIP graph is built along with it.
          return (T) new StartupService(singletonCImpl.providesStartupApiProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 36: // be.nordeno.cloudcall.data.api.StartupApi 
          // In each service-and-API pair from here on, the API's id is one above its service's id
          // (35/36, 37/38, 40/41 and so on up to 62/63). Each such API is made from the authorized
          // Retrofit, except LoginApi.
          return (T) NetworkModule_ProvidesStartupApiFactory.providesStartupApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 37: // be.nordeno.cloudcall.data.services.DeviceStatusService 
          return (T) new DeviceStatusService(singletonCImpl.providesDeviceStatusApiProvider.get());

          case 38: // be.nordeno.cloudcall.data.api.DeviceStatusApi 
          return (T) NetworkModule_ProvidesDeviceStatusApiFactory.providesDeviceStatusApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 39: // be.nordeno.cloudcall.connectivity.ConnectivityChangeInfo 
          // Like the other services of this kind, CallFlowsService wraps only its cached API.
          // Every reader shares both the service and the API.
          return (T) new ConnectivityChangeInfo(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // be.nordeno.cloudcall.data.services.CallFlowsService 
          return (T) new CallFlowsService(singletonCImpl.providesCallFlowsApiProvider.get());

          case 41: // be.nordeno.cloudcall.data.api.CallFlowsApi 
          return (T) NetworkModule_ProvidesCallFlowsApiFactory.providesCallFlowsApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 42: // be.nordeno.cloudcall.data.services.PhoneNumbersService 
          return (T) new PhoneNumbersService(singletonCImpl.providesPhoneNumbersApiProvider.get());

          case 43: // be.nordeno.cloudcall.data.api.PhoneNumbersApi 
          return (T) NetworkModule_ProvidesPhoneNumbersApiFactory.providesPhoneNumbersApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 44: // be.nordeno.cloudcall.data.services.CallQueuesService 
          return (T) new CallQueuesService(singletonCImpl.providesCallQueuesApiProvider.get());

          case 45: // be.nordeno.cloudcall.data.api.CallQueuesApi 
          return (T) NetworkModule_ProvidesCallQueuesApiFactory.providesCallQueuesApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 46: // be.nordeno.cloudcall.data.repository.FavoritesRepositoryImpl 
          return (T) new FavoritesRepositoryImpl(singletonCImpl.providesFavoritesDaoProvider.get());

          case 47: // be.nordeno.cloudcall.data.db.dao.FavoriteDao 
          return (T) DatabaseModule_ProvidesFavoritesDaoFactory.providesFavoritesDao(singletonCImpl.databaseModule, singletonCImpl.providesDatabaseProvider.get());

          case 48: // be.nordeno.cloudcall.data.services.LegacyCallService 
          return (T) new LegacyCallService(singletonCImpl.providesLegacyCallApiProvider.get());

          case 49: // be.nordeno.cloudcall.data.api.LegacyCallApi 
          return (T) NetworkModule_ProvidesLegacyCallApiFactory.providesLegacyCallApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 50: // be.nordeno.cloudcall.data.services.DndService 
          // DndService also takes the preference service, as do FollowMeService and LoginService,
          // so all three read and write through the same preference object.
          return (T) new DndService(singletonCImpl.providesDndApiProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 51: // be.nordeno.cloudcall.data.api.DndApi 
          return (T) NetworkModule_ProvidesDndApiFactory.providesDndApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 52: // be.nordeno.cloudcall.data.services.FollowMeService 
          return (T) new FollowMeService(singletonCImpl.providesFollowMeApiProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 53: // be.nordeno.cloudcall.data.api.FollowMeApi 
          return (T) NetworkModule_ProvidesFollowMeApiFactory.providesFollowMeApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 54: // be.nordeno.cloudcall.data.services.LoginService 
          return (T) new LoginService(singletonCImpl.providesLoginApiProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 55: // be.nordeno.cloudcall.data.api.LoginApi 
          // LoginApi alone is built on the Retrofit from case 56 rather than the authorized one of
          // case 15.
          return (T) NetworkModule_ProvidesLoginApiFactory.providesLoginApi(singletonCImpl.networkModule, singletonCImpl.providesRetrofitProvider.get());

          case 56: // retrofit2.Retrofit 
          // This Retrofit is built from the shared builder alone. NetworkModule's providesRetrofit
          // decides whatever HTTP client it ends up using.
          return (T) NetworkModule_ProvidesRetrofitFactory.providesRetrofit(singletonCImpl.networkModule, singletonCImpl.providesRetrofitBuilderProvider.get());

          case 57: // be.nordeno.cloudcall.data.services.TabHandlerService 
          return (T) new TabHandlerService();

          case 58: // be.nordeno.cloudcall.data.api.OutboundNumberApi 
          // The API is cached here, but the service around it is not. See
          // ViewModelCImpl.outboundNumberService().
          return (T) NetworkModule_ProvidesOutboundNumberApiFactory.providesOutboundNumberApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 59: // be.nordeno.cloudcall.data.services.PbxService 
          return (T) new PbxService(singletonCImpl.providesPbxApiProvider.get());

          case 60: // be.nordeno.cloudcall.data.api.PbxApi 
          return (T) NetworkModule_ProvidesPbxApiFactory.providesPbxApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          case 61: // be.nordeno.cloudcall.log.AppLogService 
          // AppLogService receives the same LogFileHelper and ExportLogsHelper instances as
          // LogManager, plus the SIP manager and the shared Moshi.
          return (T) new AppLogService(singletonCImpl.softphoneSipManagerProvider.get(), singletonCImpl.logFileHelperProvider.get(), singletonCImpl.exportLogsHelperProvider.get(), singletonCImpl.providesMoshiProvider.get());

          case 62: // be.nordeno.cloudcall.data.services.LogsService 
          // LogsService pairs the cached AppLogService with its API. SettingsViewModel receives
          // both, so it sees the same AppLogService directly and through LogsService.
          return (T) new LogsService(singletonCImpl.appLogServiceProvider.get(), singletonCImpl.providesLogsApiProvider.get());

          case 63: // be.nordeno.cloudcall.data.api.LogsApi 
          return (T) NetworkModule_ProvidesLogsApiFactory.providesLogsApi(singletonCImpl.networkModule, singletonCImpl.providesAuthRetrofitProvider.get());

          // An id with no case fails fast with an AssertionError carrying the id, instead of
          // returning null into the graph.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Collects the SavedStateHandleHolder needed to build a retained component. A null holder is
   * rejected by the setter, and build() throws IllegalStateException if the setter was never
   * called.
   */
  private static final class ActivityRetainedCBuilder implements MainApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Component between the singleton and activity components. It owns only the retained lifecycle
   * object and hands itself to activity and ViewModel builders as their parent.
   */
  private static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle object is cached per retained component. Every call to
      // getActivityRetainedLifecycle on one instance returns the same object, and a new retained
      // component gets a new one.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity builders carry both ancestors, so ActivityCImpl can reach singleton bindings
      // directly without going through this component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only one binding exists at this level, so 0 is the only valid id and any other value
        // reaches the AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Activity before build(). A null activity throws in the setter; a never-set one
   * throws IllegalStateException in build().
   */
  private static final class ActivityCBuilder implements MainApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Per-activity component. Its cached objects (permission handler, screen metrics, both SSO
   * handlers and the FragmentActivity view of the activity) live as long as this component.
   * Fragment and view components built from it share them.
   */
  private static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    private final Activity activity;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private Provider<FragmentActivity> provideFragmentActivityProvider;

    private Provider<ActivityPermissionHandler> activityPermissionHandlerProvider;

    private Provider<ScreenMetricsImpl> providesScreenMetricsProvider;

    private Provider<GoogleSsoHandler> googleSsoHandlerProvider;

    private Provider<MicrosoftSsoHandler> microsoftSsoHandlerProvider;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activityParam;
      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // FragmentActivity uses SingleCheck instead of DoubleCheck: it keeps the first result
      // without locking, so two threads racing on the very first call could each run the module
      // method. The other four bindings lock and build once. Every other binding here reads the
      // activity through this provider.
      this.provideFragmentActivityProvider = SingleCheck.provider(new SwitchingProvider<FragmentActivity>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.activityPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ActivityPermissionHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.providesScreenMetricsProvider = DoubleCheck.provider(new SwitchingProvider<ScreenMetricsImpl>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.googleSsoHandlerProvider = DoubleCheck.provider(new SwitchingProvider<GoogleSsoHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.microsoftSsoHandlerProvider = DoubleCheck.provider(new SwitchingProvider<MicrosoftSsoHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
    }

    @Override
    public void injectCallActivity(CallActivity callActivity) {
      injectCallActivity2(callActivity);
    }

    /**
     * Nothing is injected into the login activity by this method. By contrast, injectMainActivity
     * and injectCallActivity both set the activity's permission handler.
     */
    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
    }

    /**
     * Exposes the singleton preference service to code holding only an activity component. It
     * returns the same cached instance every other activity gets.
     */
    @Override
    public CloudCallPreferenceService getPreference() {
      return singletonCImpl.cloudCallPreferenceServiceProvider.get();
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public ScreenMetrics getScreenMetrics() {
      // Screen metrics are cached per activity component, so repeated calls during one activity's
      // life return one ScreenMetricsImpl.
      return providesScreenMetricsProvider.get();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory on every call, each with its own ViewModelCBuilder. The key map tells
      // the factory which ViewModel classes this graph can build, and the builder creates the
      // ViewModel component that supplies the SavedStateHandle and the providers.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Lists the 37 ViewModel classes this graph knows, by fully qualified name. LazyClassKeyMap
      // matches a Class lookup against these strings. The list must name the same classes as
      // getHiltViewModelMap, or a ViewModel would be accepted here yet have no provider there. The
      // map is rebuilt on each call.
      return LazyClassKeyMap.<Boolean>of(MapBuilder.<String, Boolean>newMapBuilder(37).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_AboutViewModel, AboutViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_AccountViewModel, AccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallActivityViewModel, CallActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallFlowsViewModel, CallFlowsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallInfoViewModel, CallInfoViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallKeypadViewModel, CallKeypadViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallListViewModel, CallListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallQueuesViewModel, CallQueuesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallTransferActionsViewModel, CallTransferActionsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallViewModel, CallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallingModeViewModel, CallingModeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ClearHistoryViewModel, ClearHistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ContactDetailsViewModel, ContactDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ContactsViewModel, ContactsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_DndViewModel, DndViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_FavoritesViewModel, FavoritesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_FollowMeViewModel, FollowMeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_HistoryDetailViewModel, HistoryDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_HistoryViewModel, HistoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_IncomingCallViewModel, IncomingCallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_InitCallViewModel, InitCallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_KeypadViewModel, KeypadViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_LanguageViewModel, LanguageViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_auth_ui_LoginViewModel, LoginViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_MainActivityViewModel, MainActivityViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_MainContactsViewModel, MainContactsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_OutboundNumberViewModel, OutboundNumberViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_OutgoingCallViewModel, OutgoingCallViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PbxViewModel, PbxViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookContactDetailsViewModel, PhoneBookContactDetailsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookViewModel, PhoneBookViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneNumbersViewModel, PhoneNumbersViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_auth_ui_PinVerificationViewModel, PinVerificationViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PreferencesViewModel, PreferencesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SelectAccountViewModel, SelectAccountViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SoundViewModel, SoundViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // ViewModel components skip the activity level and hang from the retained component. A
      // ViewModel therefore cannot receive activity-scoped objects such as the permission handler.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Fragment builders carry this activity component, so fragment injection can use
      // activity-cached objects such as the SSO handlers given to LoginFragment.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // View builders also carry this activity component. Each call returns a builder that still
      // needs a View before build().
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The call and main activities receive the permission handler cached in their own
     * ActivityCImpl. Two different activities never share one, because each has its own component.
     */
    private CallActivity injectCallActivity2(CallActivity instance) {
      CallActivity_MembersInjector.injectPermissionHandler(instance, activityPermissionHandlerProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPermissionHandler(instance, activityPermissionHandlerProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // be.nordeno.cloudcall.permission.ActivityPermissionHandler 
          // The handler is built on the FragmentActivity form of this component's activity, so it
          // stays tied to that one activity instance.
          return (T) new ActivityPermissionHandler(activityCImpl.provideFragmentActivityProvider.get());

          case 1: // androidx.fragment.app.FragmentActivity 
          // Turns the raw Activity given to the builder into a FragmentActivity through Hilt's
          // activity module. Cases 0, 2, 3 and 4 all depend on this result.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

          case 2: // be.nordeno.cloudcall.common.screen.ScreenMetricsImpl 
          // Screen metrics are computed from the FragmentActivity through the activity module's
          // companion factory, once per activity component.
          return (T) ActivityModule_Companion_ProvidesScreenMetricsFactory.providesScreenMetrics(activityCImpl.provideFragmentActivityProvider.get());

          case 3: // be.nordeno.cloudcall.data.services.GoogleSsoHandler 
          // Both SSO handlers are built per activity around the same FragmentActivity. The login
          // fragment later receives these cached instances.
          return (T) new GoogleSsoHandler(activityCImpl.provideFragmentActivityProvider.get());

          case 4: // be.nordeno.cloudcall.data.services.MicrosoftSsoHandler 
          return (T) new MicrosoftSsoHandler(activityCImpl.provideFragmentActivityProvider.get());

          // Ids 0 to 4 are the only valid ones at this level. Any other id fails here with the id
          // in the AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a View before build(). The null check in the setter and the builder requirement in
   * build() give the same two failure points as the other builders.
   */
  private static final class ViewCBuilder implements MainApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Has no provider fields of its own. It only records its three ancestors, so anything reached
   * through it comes from the activity, retained or singleton level.
   */
  private static final class ViewCImpl extends MainApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Requires a Fragment before build(). Each built FragmentCImpl is tied to exactly that fragment.
   */
  private static final class FragmentCBuilder implements MainApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component. It caches only the fragment permission handler and reaches the
   * activity and singleton levels for everything else injected into fragments.
   */
  private static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    private final Fragment fragment;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private Provider<FragmentPermissionHandler> fragmentPermissionHandlerProvider;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragment = fragmentParam;
      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // The permission handler is cached per fragment component, so each fragment gets its own
      // handler built around that fragment. The activity-level handler is a separate object that
      // wraps the activity.
      this.fragmentPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<FragmentPermissionHandler>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    /**
     * Empty inject methods like this one set nothing on their fragment. Only the incoming, init
     * and outgoing call fragments, the contacts, keypad and both contact-detail fragments, and the
     * login fragment receive members in this component.
     */
    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
    }

    @Override
    public void injectAccountFragment(AccountFragment accountFragment) {
    }

    @Override
    public void injectCallFlowsFragment(CallFlowsFragment callFlowsFragment) {
    }

    @Override
    public void injectCallFragment(CallFragment callFragment) {
    }

    @Override
    public void injectCallInfoFragment(CallInfoFragment callInfoFragment) {
    }

    @Override
    public void injectCallKeypadFragment(CallKeypadFragment callKeypadFragment) {
    }

    @Override
    public void injectCallListFragment(CallListFragment callListFragment) {
    }

    @Override
    public void injectCallQueuesFragment(CallQueuesFragment callQueuesFragment) {
    }

    @Override
    public void injectCallTransferActionsFragment(
        CallTransferActionsFragment callTransferActionsFragment) {
    }

    /**
     * The incoming, init and outgoing call fragments each receive only the permission handler of
     * their own fragment component.
     */
    @Override
    public void injectIncomingCallFragment(IncomingCallFragment incomingCallFragment) {
      injectIncomingCallFragment2(incomingCallFragment);
    }

    @Override
    public void injectInitCallFragment(InitCallFragment initCallFragment) {
      injectInitCallFragment2(initCallFragment);
    }

    @Override
    public void injectOutgoingCallFragment(OutgoingCallFragment outgoingCallFragment) {
      injectOutgoingCallFragment2(outgoingCallFragment);
    }

    @Override
    public void injectCallingModeFragment(CallingModeFragment callingModeFragment) {
    }

    @Override
    public void injectClearHistoryFragment(ClearHistoryFragment clearHistoryFragment) {
    }

    /**
     * The contact-detail fragment is filled through the base contact-details injector, like the
     * phone book contact-detail fragment further down.
     */
    @Override
    public void injectContactDetailsFragment(ContactDetailsFragment contactDetailsFragment) {
      injectContactDetailsFragment2(contactDetailsFragment);
    }

    @Override
    public void injectContactsFragment(ContactsFragment contactsFragment) {
      injectContactsFragment2(contactsFragment);
    }

    @Override
    public void injectDndFragment(DndFragment dndFragment) {
    }

    @Override
    public void injectFavoritesFragment(FavoritesFragment favoritesFragment) {
    }

    @Override
    public void injectFollowMeFragment(FollowMeFragment followMeFragment) {
    }

    @Override
    public void injectHistoryDetailFragment(HistoryDetailFragment historyDetailFragment) {
    }

    @Override
    public void injectHistoryFragment(HistoryFragment historyFragment) {
    }

    @Override
    public void injectKeypadFragment(KeypadFragment keypadFragment) {
      injectKeypadFragment2(keypadFragment);
    }

    @Override
    public void injectLanguageFragment(LanguageFragment languageFragment) {
    }

    @Override
    public void injectLogsFragment(LogsFragment logsFragment) {
    }

    @Override
    public void injectMainContactsFragment(MainContactsFragment mainContactsFragment) {
    }

    @Override
    public void injectNumbersFragment(NumbersFragment numbersFragment) {
    }

    @Override
    public void injectOutboundNumberFragment(OutboundNumberFragment outboundNumberFragment) {
    }

    @Override
    public void injectPbxFragment(PbxFragment pbxFragment) {
    }

    /**
     * Goes through the same base injector as the contact-detail fragment, so both receive the
     * singleton PhoneNumberKit and CountryRegionService.
     */
    @Override
    public void injectPhoneBookContactDetailsFragment(
        PhoneBookContactDetailsFragment phoneBookContactDetailsFragment) {
      injectPhoneBookContactDetailsFragment2(phoneBookContactDetailsFragment);
    }

    @Override
    public void injectPhoneBookContactsFragment(
        PhoneBookContactsFragment phoneBookContactsFragment) {
    }

    @Override
    public void injectPinVerificationFragment(PinVerificationFragment pinVerificationFragment) {
    }

    @Override
    public void injectPreferencesFragment(PreferencesFragment preferencesFragment) {
    }

    @Override
    public void injectRingtonesFragment(RingtonesFragment ringtonesFragment) {
    }

    @Override
    public void injectSelectAccountFragment(SelectAccountFragment selectAccountFragment) {
    }

    @Override
    public void injectSettingsFragment(SettingsFragment settingsFragment) {
    }

    @Override
    public void injectSoundFragment(SoundFragment soundFragment) {
    }

    /**
     * The login fragment takes its SSO handlers from the activity component, not from this
     * fragment component.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's path for the ViewModel factory. Fragment-owned ViewModels
      // are resolved from the same 37 keys and the same retained parent, with a fresh factory on
      // each call.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Views inside a fragment get a builder that carries this fragment component as well as the
      // activity ones.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    private IncomingCallFragment injectIncomingCallFragment2(IncomingCallFragment instance) {
      IncomingCallFragment_MembersInjector.injectPermissionHandler(instance, fragmentPermissionHandlerProvider.get());
      return instance;
    }

    private InitCallFragment injectInitCallFragment2(InitCallFragment instance) {
      InitCallFragment_MembersInjector.injectPermissionHandler(instance, fragmentPermissionHandlerProvider.get());
      return instance;
    }

    private OutgoingCallFragment injectOutgoingCallFragment2(OutgoingCallFragment instance) {
      OutgoingCallFragment_MembersInjector.injectPermissionHandler(instance, fragmentPermissionHandlerProvider.get());
      return instance;
    }

    /**
     * Both detail fragments go through BaseContactDetailsFragment_MembersInjector. The
     * phone-number kit and the country region service come from the singleton component, so every
     * detail screen shares them.
     */
    private ContactDetailsFragment injectContactDetailsFragment2(ContactDetailsFragment instance) {
      BaseContactDetailsFragment_MembersInjector.injectPhoneNumberKit(instance, singletonCImpl.providesPhoneNumberKitProvider.get());
      BaseContactDetailsFragment_MembersInjector.injectRegionService(instance, singletonCImpl.countryRegionServiceProvider.get());
      return instance;
    }

    private ContactsFragment injectContactsFragment2(ContactsFragment instance) {
      // The contacts fragment receives only its own fragment-scoped permission handler.
      ContactsFragment_MembersInjector.injectPermissionHandler(instance, fragmentPermissionHandlerProvider.get());
      return instance;
    }

    private KeypadFragment injectKeypadFragment2(KeypadFragment instance) {
      // The keypad fragment gets its fragment's permission handler plus the singleton
      // PhoneNumberKit, the same instance KeypadViewModel receives.
      KeypadFragment_MembersInjector.injectPermissionHandler(instance, fragmentPermissionHandlerProvider.get());
      KeypadFragment_MembersInjector.injectPhoneNumberKit(instance, singletonCImpl.providesPhoneNumberKitProvider.get());
      return instance;
    }

    private PhoneBookContactDetailsFragment injectPhoneBookContactDetailsFragment2(
        PhoneBookContactDetailsFragment instance) {
      BaseContactDetailsFragment_MembersInjector.injectPhoneNumberKit(instance, singletonCImpl.providesPhoneNumberKitProvider.get());
      BaseContactDetailsFragment_MembersInjector.injectRegionService(instance, singletonCImpl.countryRegionServiceProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      // Because both SSO handlers are cached in ActivityCImpl, every LoginFragment hosted by the
      // same activity receives the same two handler objects.
      LoginFragment_MembersInjector.injectGoogleSsoHandler(instance, activityCImpl.googleSsoHandlerProvider.get());
      LoginFragment_MembersInjector.injectMicrosoftSsoHandler(instance, activityCImpl.microsoftSsoHandlerProvider.get());
      return instance;
    }

    /**
     * Fragment-level switch. Case 0 reads the fragment stored in fragmentCImpl, and the
     * DoubleCheck around it in initialize makes the handler one per fragment.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // be.nordeno.cloudcall.permission.FragmentPermissionHandler 
          return (T) new FragmentPermissionHandler(fragmentCImpl.fragment);

          // Only id 0 exists at this level, and any other id fails here with an AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a View before build(). The resulting component also knows the enclosing fragment
   * component.
   */
  private static final class ViewWithFragmentCBuilder implements MainApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Holds its four ancestors and no bindings of its own, so any object reached through it comes
   * from the fragment or a higher level.
   */
  private static final class ViewWithFragmentCImpl extends MainApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Collects the two per-ViewModel inputs, a SavedStateHandle and a ViewModelLifecycle. Both
   * setters reject null.
   */
  private static final class ViewModelCBuilder implements MainApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      // Both inputs are mandatory, and a missing one throws IllegalStateException here. Each new
      // ViewModelCImpl is bound to the one handle it was built with.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * ViewModel component. It holds one SavedStateHandle and no cached bindings of its own. The
   * factory from getHiltInternalFactoryFactory uses the builder to make one of these for the
   * ViewModel it is creating, and the providers below then read the handle from here.
   */
  private static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<AboutViewModel> aboutViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    private Provider<CallActivityViewModel> callActivityViewModelProvider;

    private Provider<CallFlowsViewModel> callFlowsViewModelProvider;

    private Provider<CallInfoViewModel> callInfoViewModelProvider;

    private Provider<CallKeypadViewModel> callKeypadViewModelProvider;

    private Provider<CallListViewModel> callListViewModelProvider;

    private Provider<CallQueuesViewModel> callQueuesViewModelProvider;

    private Provider<CallTransferActionsViewModel> callTransferActionsViewModelProvider;

    private Provider<CallViewModel> callViewModelProvider;

    private Provider<CallingModeViewModel> callingModeViewModelProvider;

    private Provider<ClearHistoryViewModel> clearHistoryViewModelProvider;

    private Provider<ContactDetailsViewModel> contactDetailsViewModelProvider;

    private Provider<ContactsViewModel> contactsViewModelProvider;

    private Provider<DndViewModel> dndViewModelProvider;

    private Provider<FavoritesViewModel> favoritesViewModelProvider;

    private Provider<FollowMeViewModel> followMeViewModelProvider;

    private Provider<HistoryDetailViewModel> historyDetailViewModelProvider;

    private Provider<HistoryViewModel> historyViewModelProvider;

    private Provider<IncomingCallViewModel> incomingCallViewModelProvider;

    private Provider<InitCallViewModel> initCallViewModelProvider;

    private Provider<KeypadViewModel> keypadViewModelProvider;

    private Provider<LanguageViewModel> languageViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    private Provider<MainContactsViewModel> mainContactsViewModelProvider;

    private Provider<OutboundNumberViewModel> outboundNumberViewModelProvider;

    private Provider<OutgoingCallViewModel> outgoingCallViewModelProvider;

    private Provider<PbxViewModel> pbxViewModelProvider;

    private Provider<PhoneBookContactDetailsViewModel> phoneBookContactDetailsViewModelProvider;

    private Provider<PhoneBookViewModel> phoneBookViewModelProvider;

    private Provider<PhoneNumbersViewModel> phoneNumbersViewModelProvider;

    private Provider<PinVerificationViewModel> pinVerificationViewModelProvider;

    private Provider<PreferencesViewModel> preferencesViewModelProvider;

    private Provider<SelectAccountViewModel> selectAccountViewModelProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<SoundViewModel> soundViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      // Kept because eight ViewModel constructors read it directly: CallFlows, CallList, Call,
      // ContactDetails, HistoryDetail, IncomingCall, OutgoingCall and PhoneBookContactDetails.
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Not cached: each call creates a new OutboundNumberService around the singleton
     * OutboundNumberApi. Every OutboundNumberViewModel gets its own service object, while all of
     * them share one API.
     */
    private OutboundNumberService outboundNumberService() {
      return new OutboundNumberService(singletonCImpl.providesOutboundNumberApiProvider.get());
    }

    /**
     * These providers are not wrapped in DoubleCheck, so each get() builds a new ViewModel.
     * Keeping one instance per owner is left to whichever store asked for it. Ids 0 to 36 follow
     * the ASCII order of the simple class names; capitals sort before lower case, so CallViewModel
     * (9) precedes CallingModeViewModel (10).
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.accountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.callActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.callFlowsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.callInfoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.callKeypadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.callListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.callQueuesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.callTransferActionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.callViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.callingModeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.clearHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.contactDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.contactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.dndViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.favoritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.followMeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.historyDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.historyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.incomingCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.initCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.keypadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
      this.mainContactsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.outboundNumberViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.outgoingCallViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.pbxViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.phoneBookContactDetailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.phoneBookViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.phoneNumbersViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.pinVerificationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.preferencesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.selectAccountViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.soundViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Maps each of the 37 class-name keys to its provider. The raw Provider casts let a Provider
      // of one concrete ViewModel stand where a Provider of ViewModel is expected. The keys must
      // equal those in getViewModelKeys. The map is rebuilt on every call but holds the same
      // provider objects each time.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(MapBuilder.<String, javax.inject.Provider<ViewModel>>newMapBuilder(37).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_AboutViewModel, ((Provider) aboutViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_AccountViewModel, ((Provider) accountViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallActivityViewModel, ((Provider) callActivityViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallFlowsViewModel, ((Provider) callFlowsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallInfoViewModel, ((Provider) callInfoViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallKeypadViewModel, ((Provider) callKeypadViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallListViewModel, ((Provider) callListViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallQueuesViewModel, ((Provider) callQueuesViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallTransferActionsViewModel, ((Provider) callTransferActionsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_CallViewModel, ((Provider) callViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_CallingModeViewModel, ((Provider) callingModeViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ClearHistoryViewModel, ((Provider) clearHistoryViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ContactDetailsViewModel, ((Provider) contactDetailsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_ContactsViewModel, ((Provider) contactsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_DndViewModel, ((Provider) dndViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_FavoritesViewModel, ((Provider) favoritesViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_FollowMeViewModel, ((Provider) followMeViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_HistoryDetailViewModel, ((Provider) historyDetailViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_HistoryViewModel, ((Provider) historyViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_IncomingCallViewModel, ((Provider) incomingCallViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_InitCallViewModel, ((Provider) initCallViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_KeypadViewModel, ((Provider) keypadViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_LanguageViewModel, ((Provider) languageViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_auth_ui_LoginViewModel, ((Provider) loginViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_MainActivityViewModel, ((Provider) mainActivityViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_MainContactsViewModel, ((Provider) mainContactsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_OutboundNumberViewModel, ((Provider) outboundNumberViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_call_ui_viewmodels_OutgoingCallViewModel, ((Provider) outgoingCallViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PbxViewModel, ((Provider) pbxViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookContactDetailsViewModel, ((Provider) phoneBookContactDetailsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookViewModel, ((Provider) phoneBookViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PhoneNumbersViewModel, ((Provider) phoneNumbersViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_auth_ui_PinVerificationViewModel, ((Provider) pinVerificationViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_PreferencesViewModel, ((Provider) preferencesViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SelectAccountViewModel, ((Provider) selectAccountViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.be_nordeno_cloudcall_main_ui_viewmodels_SoundViewModel, ((Provider) soundViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no ViewModel in this graph takes assisted constructor arguments, so each is built
      // from the providers above.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * Same pattern as the other switches, but with no caching wrapper around it. Each get() runs
     * the case again and returns a fresh ViewModel.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls its shared services from the singleton component and, where needed, the
        // handle from viewModelCImpl. No ViewModel receives anything from an activity or fragment
        // component.
        switch (id) {
          case 0: // be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel 
          // AboutViewModel has no constructor arguments, so it depends on nothing in this graph;
          // PreferencesViewModel in case 33 is the same.
          return (T) new AboutViewModel();

          case 1: // be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel 
          // AccountViewModel reaches StartupService and the device status service. The first one
          // built can therefore force the SIP service, the authorized Retrofit and the HTTP stack
          // into existence.
          return (T) new AccountViewModel(singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.startupServiceProvider.get(), singletonCImpl.deviceStatusServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 2: // be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel 
          return (T) new CallActivityViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callRedirectionProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.startupServiceProvider.get());

          case 3: // be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel 
          // Besides its two services and connectivity info, CallFlowsViewModel gets the
          // SavedStateHandle of this ViewModel component.
          return (T) new CallFlowsViewModel(singletonCImpl.callFlowsServiceProvider.get(), singletonCImpl.phoneNumbersServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get(), viewModelCImpl.savedStateHandle);

          case 4: // be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel 
          return (T) new CallInfoViewModel(singletonCImpl.softphoneSipServiceProvider.get());

          case 5: // be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel 
          return (T) new CallKeypadViewModel(singletonCImpl.softphoneSipServiceProvider.get());

          case 6: // be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel 
          return (T) new CallListViewModel(singletonCImpl.softphoneSipServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 7: // be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel 
          return (T) new CallQueuesViewModel(singletonCImpl.callQueuesServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 8: // be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel 
          return (T) new CallTransferActionsViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callRedirectionProvider.get());

          case 9: // be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel 
          return (T) new CallViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callRedirectionProvider.get(), viewModelCImpl.savedStateHandle);

          case 10: // be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel 
          return (T) new CallingModeViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get(), singletonCImpl.startupServiceProvider.get());

          case 11: // be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel 
          return (T) new ClearHistoryViewModel(singletonCImpl.callLogsRepositoryImplProvider.get());

          case 12: // be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel 
          return (T) new ContactDetailsViewModel(singletonCImpl.contactsServiceProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.favoritesRepositoryImplProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 13: // be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel 
          // ContactsViewModel receives the IO dispatcher straight from the dispatcher module; only
          // ContactsService also takes it.
          return (T) new ContactsViewModel(singletonCImpl.contactsServiceProvider.get(), CoroutineDispatcherModule_ProvidesIoDispatcherFactory.providesIoDispatcher(singletonCImpl.coroutineDispatcherModule), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.softphoneSipServiceProvider.get());

          case 14: // be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel 
          return (T) new DndViewModel(singletonCImpl.dndServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 15: // be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel 
          return (T) new FavoritesViewModel(singletonCImpl.favoritesRepositoryImplProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 16: // be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel 
          return (T) new FollowMeViewModel(singletonCImpl.followMeServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 17: // be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel 
          return (T) new HistoryDetailViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 18: // be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel 
          return (T) new HistoryViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 19: // be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel 
          return (T) new IncomingCallViewModel(singletonCImpl.softphoneSipServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 20: // be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel 
          return (T) new InitCallViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callRedirectionProvider.get());

          case 21: // be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel 
          // KeypadViewModel takes ten dependencies, the most in this switch. Building the first
          // one can bring much of the singleton graph into existence, including the country region
          // service, the phone-number utilities, the call log repository and the legacy call
          // service.
          return (T) new KeypadViewModel(singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.callRedirectionProvider.get(), singletonCImpl.countryRegionServiceProvider.get(), singletonCImpl.providesPhoneNumberKitProvider.get(), singletonCImpl.mainContactServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get());

          case 22: // be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel 
          return (T) new LanguageViewModel(singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 23: // be.nordeno.cloudcall.auth.ui.LoginViewModel 
          return (T) new LoginViewModel(singletonCImpl.loginServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 24: // be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel 
          // MainActivityViewModel takes eight singletons, including TabHandlerService, which
          // MainContactsViewModel also receives.
          return (T) new MainActivityViewModel(singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callRedirectionProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get(), singletonCImpl.phoneBookRepositoryImplProvider.get(), singletonCImpl.tabHandlerServiceProvider.get(), singletonCImpl.startupServiceProvider.get());

          case 25: // be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel 
          // MainContactsViewModel shares the one cached TabHandlerService with
          // MainActivityViewModel, so both hold the same object.
          return (T) new MainContactsViewModel(singletonCImpl.tabHandlerServiceProvider.get());

          case 26: // be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel 
          // Uses the uncached outboundNumberService() instead of a singleton provider, so each
          // OutboundNumberViewModel gets its own service around the shared API.
          return (T) new OutboundNumberViewModel(viewModelCImpl.outboundNumberService(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 27: // be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel 
          return (T) new OutgoingCallViewModel(singletonCImpl.softphoneSipServiceProvider.get(), viewModelCImpl.savedStateHandle);

          case 28: // be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel 
          return (T) new PbxViewModel(singletonCImpl.pbxServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 29: // be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel 
          return (T) new PhoneBookContactDetailsViewModel(singletonCImpl.phoneBookRepositoryImplProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.callLogsRepositoryImplProvider.get(), singletonCImpl.legacyCallServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.favoritesRepositoryImplProvider.get(), viewModelCImpl.savedStateHandle);

          case 30: // be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel 
          return (T) new PhoneBookViewModel(singletonCImpl.phoneBookRepositoryImplProvider.get(), singletonCImpl.softphoneSipServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 31: // be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel 
          return (T) new PhoneNumbersViewModel(singletonCImpl.phoneNumbersServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 32: // be.nordeno.cloudcall.auth.ui.PinVerificationViewModel 
          return (T) new PinVerificationViewModel(singletonCImpl.loginServiceProvider.get(), singletonCImpl.cloudCallPreferenceServiceProvider.get());

          case 33: // be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel 
          return (T) new PreferencesViewModel();

          case 34: // be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel 
          return (T) new SelectAccountViewModel(singletonCImpl.softphoneSipServiceProvider.get());

          case 35: // be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel 
          // SettingsViewModel receives AppLogService both directly and inside LogsService; both
          // are the same cached instance.
          return (T) new SettingsViewModel(singletonCImpl.appLogServiceProvider.get(), singletonCImpl.logsServiceProvider.get(), singletonCImpl.connectivityChangeInfoProvider.get());

          case 36: // be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel 
          // SoundViewModel reads the application context directly and shares the cached Moshi with
          // the network and logging code.
          return (T) new SoundViewModel(singletonCImpl.cloudCallPreferenceServiceProvider.get(), singletonCImpl.providesMoshiProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Any id above 36 or below 0 reaches this AssertionError, since the cases cover exactly
          // 0 through 36.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires a Service before build(). The setter rejects null, and build() throws
   * IllegalStateException if the service was never set.
   */
  private static final class ServiceCBuilder implements MainApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service component with no bindings of its own. Both inject methods read their values from the
   * singleton component.
   */
  private static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectCloudCallService(CloudCallService cloudCallService) {
      injectCloudCallService2(cloudCallService);
    }

    @Override
    public void injectCloudCallFirebaseMessageService(
        CloudCallFirebaseMessageService cloudCallFirebaseMessageService) {
      injectCloudCallFirebaseMessageService2(cloudCallFirebaseMessageService);
    }

    private CloudCallService injectCloudCallService2(CloudCallService instance) {
      // The call service receives the same SoftphoneSipService instance as the action receiver and
      // the ViewModels.
      CloudCallService_MembersInjector.injectSipService(instance, singletonCImpl.softphoneSipServiceProvider.get());
      return instance;
    }

    private CloudCallFirebaseMessageService injectCloudCallFirebaseMessageService2(
        CloudCallFirebaseMessageService instance) {
      // The messaging service gets the shared SIP service plus a main dispatcher fetched from the
      // dispatcher module on each injection rather than from a cached provider.
      CloudCallFirebaseMessageService_MembersInjector.injectSipService(instance, singletonCImpl.softphoneSipServiceProvider.get());
      CloudCallFirebaseMessageService_MembersInjector.injectDispatcher(instance, CoroutineDispatcherModule_ProvidesMainDispatcherFactory.providesMainDispatcher(singletonCImpl.coroutineDispatcherModule));
      return instance;
    }
  }

  /**
   * Holds the fully qualified class names used as keys by both ViewModel maps. LazyClassKeyMap
   * compares lookups against these names, so each string must spell its class name exactly. A
   * renamed or moved ViewModel class needs its string changed here too.
   */
  private static final class LazyClassKeyProvider {
    static String be_nordeno_cloudcall_main_ui_viewmodels_SoundViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.SoundViewModel";

    static String be_nordeno_cloudcall_auth_ui_LoginViewModel = "be.nordeno.cloudcall.auth.ui.LoginViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_OutboundNumberViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.OutboundNumberViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_PbxViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.PbxViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_SelectAccountViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.SelectAccountViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_LanguageViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.LanguageViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallViewModel";

    static String be_nordeno_cloudcall_auth_ui_PinVerificationViewModel = "be.nordeno.cloudcall.auth.ui.PinVerificationViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_AccountViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.AccountViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_OutgoingCallViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.OutgoingCallViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_CallFlowsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.CallFlowsViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_ContactsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.ContactsViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_FavoritesViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.FavoritesViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_HistoryDetailViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.HistoryDetailViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_MainContactsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.MainContactsViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_CallQueuesViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.CallQueuesViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallInfoViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallInfoViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_ClearHistoryViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.ClearHistoryViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_InitCallViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.InitCallViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_CallingModeViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.CallingModeViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallTransferActionsViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallTransferActionsViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_IncomingCallViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.IncomingCallViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_KeypadViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.KeypadViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_ContactDetailsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.ContactDetailsViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_SettingsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.SettingsViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallActivityViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallActivityViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookContactDetailsViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.PhoneBookContactDetailsViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_PhoneNumbersViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.PhoneNumbersViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallKeypadViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallKeypadViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_DndViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.DndViewModel";

    static String be_nordeno_cloudcall_call_ui_viewmodels_CallListViewModel = "be.nordeno.cloudcall.call.ui.viewmodels.CallListViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_MainActivityViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.MainActivityViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_PreferencesViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.PreferencesViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_AboutViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.AboutViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_HistoryViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.HistoryViewModel";

    static String be_nordeno_cloudcall_main_ui_viewmodels_FollowMeViewModel = "be.nordeno.cloudcall.main.ui.viewmodels.FollowMeViewModel";

    SoundViewModel be_nordeno_cloudcall_main_ui_viewmodels_SoundViewModel2;

    LoginViewModel be_nordeno_cloudcall_auth_ui_LoginViewModel2;

    OutboundNumberViewModel be_nordeno_cloudcall_main_ui_viewmodels_OutboundNumberViewModel2;

    PbxViewModel be_nordeno_cloudcall_main_ui_viewmodels_PbxViewModel2;

    PhoneBookViewModel be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookViewModel2;

    SelectAccountViewModel be_nordeno_cloudcall_main_ui_viewmodels_SelectAccountViewModel2;

    LanguageViewModel be_nordeno_cloudcall_main_ui_viewmodels_LanguageViewModel2;

    CallViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallViewModel2;

    PinVerificationViewModel be_nordeno_cloudcall_auth_ui_PinVerificationViewModel2;

    AccountViewModel be_nordeno_cloudcall_main_ui_viewmodels_AccountViewModel2;

    OutgoingCallViewModel be_nordeno_cloudcall_call_ui_viewmodels_OutgoingCallViewModel2;

    CallFlowsViewModel be_nordeno_cloudcall_main_ui_viewmodels_CallFlowsViewModel2;

    ContactsViewModel be_nordeno_cloudcall_main_ui_viewmodels_ContactsViewModel2;

    FavoritesViewModel be_nordeno_cloudcall_main_ui_viewmodels_FavoritesViewModel2;

    HistoryDetailViewModel be_nordeno_cloudcall_main_ui_viewmodels_HistoryDetailViewModel2;

    MainContactsViewModel be_nordeno_cloudcall_main_ui_viewmodels_MainContactsViewModel2;

    CallQueuesViewModel be_nordeno_cloudcall_main_ui_viewmodels_CallQueuesViewModel2;

    CallInfoViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallInfoViewModel2;

    ClearHistoryViewModel be_nordeno_cloudcall_main_ui_viewmodels_ClearHistoryViewModel2;

    InitCallViewModel be_nordeno_cloudcall_call_ui_viewmodels_InitCallViewModel2;

    CallingModeViewModel be_nordeno_cloudcall_main_ui_viewmodels_CallingModeViewModel2;

    CallTransferActionsViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallTransferActionsViewModel2;

    IncomingCallViewModel be_nordeno_cloudcall_call_ui_viewmodels_IncomingCallViewModel2;

    KeypadViewModel be_nordeno_cloudcall_main_ui_viewmodels_KeypadViewModel2;

    ContactDetailsViewModel be_nordeno_cloudcall_main_ui_viewmodels_ContactDetailsViewModel2;

    SettingsViewModel be_nordeno_cloudcall_main_ui_viewmodels_SettingsViewModel2;

    CallActivityViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallActivityViewModel2;

    PhoneBookContactDetailsViewModel be_nordeno_cloudcall_main_ui_viewmodels_PhoneBookContactDetailsViewModel2;

    PhoneNumbersViewModel be_nordeno_cloudcall_main_ui_viewmodels_PhoneNumbersViewModel2;

    CallKeypadViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallKeypadViewModel2;

    DndViewModel be_nordeno_cloudcall_main_ui_viewmodels_DndViewModel2;

    CallListViewModel be_nordeno_cloudcall_call_ui_viewmodels_CallListViewModel2;

    MainActivityViewModel be_nordeno_cloudcall_main_ui_viewmodels_MainActivityViewModel2;

    PreferencesViewModel be_nordeno_cloudcall_main_ui_viewmodels_PreferencesViewModel2;

    AboutViewModel be_nordeno_cloudcall_main_ui_viewmodels_AboutViewModel2;

    HistoryViewModel be_nordeno_cloudcall_main_ui_viewmodels_HistoryViewModel2;

    FollowMeViewModel be_nordeno_cloudcall_main_ui_viewmodels_FollowMeViewModel2;
  }
}
