/*
 * Wires the app's object graph with Dagger. AppComponent2 builds one provider per service in
 * initialize, chaining them so each factory receives the providers of the services it depends on.
 * It then hands out instances through one inject method per screen, activity or service. Most
 * providers are wrapped in DoubleCheck, so each such service is created at most once per component
 * and shared by every target that asks for it. A nested builder requires a DatabaseModule and a
 * ServiceModule before it constructs the component. A nested factory creates ChargeSubcomponent
 * instances that take a CoroutineScope and reuse this component's providers for the charging and
 * direct-payment screens.
 */
package se.melvetro.bee.injection;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

import se.melvetro.bee.App;
import se.melvetro.bee.AppWiring;
import se.melvetro.bee.connection.NetworkConnection;
import se.melvetro.bee.connection.SynchronizerFactory;
import se.melvetro.bee.connection.authenticated.TransactionConnection;
import se.melvetro.bee.connection.authenticated.TransactionConnectionFactory;
import se.melvetro.bee.connection.authenticated.UserConnection;
import se.melvetro.bee.connection.authenticated.UserConnectionFactory;
import se.melvetro.bee.connection.unauthenticated.LocationConnection;
import se.melvetro.bee.connection.unauthenticated.LocationConnectionFactory;
import se.melvetro.bee.connection.unauthenticated.LoginConnection;
import se.melvetro.bee.connection.unauthenticated.LoginConnectionFactory;
import se.melvetro.bee.connection.unauthenticated.SupportConnection;
import se.melvetro.bee.connection.unauthenticated.SupportConnectionFactory;
import se.melvetro.bee.custom.BeeEphemeralKeyProvider;
import se.melvetro.bee.custom.PersistenceRepositoryFactory;
import se.melvetro.bee.di.module.AppProvider;
import se.melvetro.bee.di.module.ContextFactory;
import se.melvetro.bee.di.module.DatabaseModule;
import se.melvetro.bee.di.module.DatabaseProvider;
import se.melvetro.bee.di.module.DefaultDispatcherFactory;
import se.melvetro.bee.di.module.InvoiceDaoProvider;
import se.melvetro.bee.di.module.IoDispatcherFactory;
import se.melvetro.bee.di.module.MainDispatcherFactory;
import se.melvetro.bee.di.module.MoshiFactory;
import se.melvetro.bee.di.module.NotificationDaoProvider;
import se.melvetro.bee.di.module.NotificationHelperFactory;
import se.melvetro.bee.di.module.PackageManagerFactory;
import se.melvetro.bee.di.module.RemoteConfigFactory;
import se.melvetro.bee.di.module.ServiceModule;
import se.melvetro.bee.firebase.cloud.NotificationService;
import se.melvetro.bee.firebase.cloud.NotificationServiceInjector;
import se.melvetro.bee.firebase.config.RemoteConfigReader;
import se.melvetro.bee.firebase.config.RemoteConfigStoreFactory;
import se.melvetro.bee.storage.PersistenceStorage;
import se.melvetro.bee.storage.PersistenceStorageFactory;
import se.melvetro.bee.storage.database.AppDatabase;
import se.melvetro.bee.storage.database.invoice.InvoiceDao;
import se.melvetro.bee.storage.database.invoice.InvoiceRepositoryFactory;
import se.melvetro.bee.storage.database.invoice.InvoicesRepository;
import se.melvetro.bee.storage.database.notification.NotificationDao;
import se.melvetro.bee.storage.database.notification.NotificationDaoFactory;
import se.melvetro.bee.storage.database.notification.NotificationRepository;
import se.melvetro.bee.ui.charge.ChargeActivity;
import se.melvetro.bee.ui.charge.ChargeActivityInjector;
import se.melvetro.bee.ui.charge.charging.ChargeViewController;
import se.melvetro.bee.ui.charge.charging.ChargeViewControllerInjector;
import se.melvetro.bee.ui.charge.charging.ChargingPresenterFactory;
import se.melvetro.bee.ui.charge.charging.ChargingPresenterFactory2;
import se.melvetro.bee.ui.charge.charging.ChargingViewProvider;
import se.melvetro.bee.ui.charge.direct.DirectChargingSessionRepository;
import se.melvetro.bee.ui.charge.direct.DirectPaymentDelegate;
import se.melvetro.bee.ui.charge.direct.DirectPaymentInteractorFactory;
import se.melvetro.bee.ui.charge.direct.DirectPaymentPresenterFactory;
import se.melvetro.bee.ui.charge.direct.DirectPaymentProvider;
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewController;
import se.melvetro.bee.ui.charge.direct.DirectPaymentViewControllerInjector;
import se.melvetro.bee.ui.charge.direct.benefits.BenefitsModule;
import se.melvetro.bee.ui.charge.direct.benefits.BenefitsPresenterProvider;
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsPresenterFactory;
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewController;
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewControllerInjector;
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailPresenterFactory;
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailViewController;
import se.melvetro.bee.ui.charge.direct.email.DirectPaymentEmailViewControllerInjector;
import se.melvetro.bee.ui.charge.direct.email.EmailInteractorFactory;
import se.melvetro.bee.ui.charge.direct.email.EmailPresenterProvider;
import se.melvetro.bee.ui.charge.direct.presenter.LifecycleInteractorFactory;
import se.melvetro.bee.ui.charge.direct.presenter.LifecyclePresenterProvider;
import se.melvetro.bee.ui.charge.direct.presenter.PresenterFactory;
import se.melvetro.bee.ui.charge.receipt.ReceiptViewController;
import se.melvetro.bee.ui.charge.receipt.ReceiptViewInjector;
import se.melvetro.bee.ui.charge.search.SearchChargerModelFactory;
import se.melvetro.bee.ui.charge.search.SearchChargerPresenterFactory;
import se.melvetro.bee.ui.charge.search.SearchChargerSupplierFactory;
import se.melvetro.bee.ui.charge.search.SearchChargerViewController;
import se.melvetro.bee.ui.charge.search.SearchChargerViewInjector;
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpBuilder;
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpPresenterFactory;
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpSupplierFactory;
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpViewController;
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpViewInjector;
import se.melvetro.bee.ui.charge.search.multiple.MultipleSearchBuilder;
import se.melvetro.bee.ui.charge.search.multiple.MultipleSearchSupplierFactory;
import se.melvetro.bee.ui.charge.search.multiple.SearchMultiplePresenterFactory;
import se.melvetro.bee.ui.charge.search.multiple.SearchMultipleResponseViewController;
import se.melvetro.bee.ui.charge.search.multiple.SearchMultipleResponseViewInjector;
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsFactory;
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsPresenterFactory;
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsSupplierFactory;
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewController;
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewInjector;
import se.melvetro.bee.ui.charge.start.StartChargingViewController;
import se.melvetro.bee.ui.charge.start.StartChargingViewInjector;
import se.melvetro.bee.ui.components.DelayAutoCompleteTextView;
import se.melvetro.bee.ui.components.DelayAutoCompleteTextViewInjector;
import se.melvetro.bee.ui.help.HelpActivity;
import se.melvetro.bee.ui.help.HelpActivityInjector;
import se.melvetro.bee.ui.help.HelpFactoryDependencies;
import se.melvetro.bee.ui.help.HelpFactoryProvider;
import se.melvetro.bee.ui.help.HelpPresenterFactory;
import se.melvetro.bee.ui.help.HelpViewController;
import se.melvetro.bee.ui.help.HelpViewControllerInjector;
import se.melvetro.bee.ui.home.HomeActivity;
import se.melvetro.bee.ui.home.HomeActivityInjector;
import se.melvetro.bee.ui.home.HomeFactoryDependencies;
import se.melvetro.bee.ui.home.HomeViewController;
import se.melvetro.bee.ui.home.HomeViewControllerInjector;
import se.melvetro.bee.ui.home.HomeViewFactory;
import se.melvetro.bee.ui.home.HomeViewStateFactoryProvider;
import se.melvetro.bee.ui.login.LoginActivity;
import se.melvetro.bee.ui.login.LoginActivityInjector;
import se.melvetro.bee.ui.login.LoginViewController;
import se.melvetro.bee.ui.login.LoginViewControllerInjector;
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewController;
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewControllerInjector;
import se.melvetro.bee.ui.login.register.RegisterViewController;
import se.melvetro.bee.ui.login.register.RegisterViewControllerInjector;
import se.melvetro.bee.ui.profile.ProfileViewController;
import se.melvetro.bee.ui.profile.ProfileViewInjector;
import se.melvetro.bee.ui.profile.about.AboutViewController;
import se.melvetro.bee.ui.profile.about.AboutViewInjector;
import se.melvetro.bee.ui.profile.edit.EditProfileViewController;
import se.melvetro.bee.ui.profile.edit.EditProfileViewInjector;
import se.melvetro.bee.ui.profile.history.HistoryViewController;
import se.melvetro.bee.ui.profile.history.HistoryViewInjector;
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController;
import se.melvetro.bee.ui.profile.invoices.InvoicesViewInjector;
import se.melvetro.bee.ui.profile.messages.MessagesViewController;
import se.melvetro.bee.ui.profile.messages.MessagesViewInjector;
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivity;
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivityInjector;
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsViewController;
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsViewInjector;
import se.melvetro.bee.ui.profile.remove.RemoveControllerFactory;
import se.melvetro.bee.ui.profile.remove.RemovePresenterFactory;
import se.melvetro.bee.ui.profile.remove.RemoveServiceProvider;
import se.melvetro.bee.ui.profile.remove.RemoveViewController;
import se.melvetro.bee.ui.profile.remove.RemoveViewInjector;
import se.melvetro.bee.ui.splash.SplashActivity;
import se.melvetro.bee.ui.splash.SplashActivityInjector;
import se.melvetro.bee.util.DurationFormatter;
import se.melvetro.bee.util.LogoutManager;
import se.melvetro.bee.util.MessageHelperProvider;

/**
 * Every public injectX override forwards to a private helper that calls static injector setters
 * with values taken from the provider fields. Those fields are not final and are assigned only in
 * initialize, which the constructor runs, so they must not be read before construction completes.
 */
public final class AppComponent2 implements AppComponent {
  /**
   * Passed to each SubcomponentFactory so that subcomponents read this component's provider fields
   * and therefore share its DoubleCheck singletons.
   */
  private final AppComponent2 self = this;

  /**
   * Wrapped in DoubleCheck, so the same PersistenceStorage is returned to every injector here and
   * in ChargeSubcomponent. For example, HomeActivity and LoginActivity receive one shared object.
   */
  private Provider<PersistenceStorage> storageProvider;

  private Provider<Context> contextProvider;

  /**
   * Holds a LogoutManager built by MessageHelperProvider from storageProvider. It is handed to
   * every connection factory in initialize and injected as the helper or clock of several views.
   */
  private Provider<LogoutManager> appUtilProvider;

  /**
   * Holds the SupportConnection, which the help activity, the about view and helpModule use.
   */
  private Provider<SupportConnection> remoteDataSourceProvider;

  private Provider<FirebaseRemoteConfig> remoteConfigProvider;

  private Provider<Moshi> moshiProvider;

  /**
   * The single NetworkConnection passed to the five connection providers built after it: support,
   * user, location, transaction and login.
   */
  private Provider<NetworkConnection> apiProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes straight to IoDispatcherFactory. Several
   * injectors bypass this field and call IoDispatcherFactory.provide(appModule) directly.
   */
  private Provider<CoroutineDispatcher> ioDispatcherProvider;

  private Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Holds the UserConnection. It is injected under several different setter names (tariff,
   * session, charger source) and is passed twice to homeModule.
   */
  private Provider<UserConnection> localDataProvider;

  /**
   * Holds the LocationConnection, which the autocomplete view, start-charging view, nearby
   * connectors module and the subcomponent's search module use.
   */
  private Provider<LocationConnection> cacheProvider;

  /**
   * Holds the TransactionConnection, which receipt, history and start-charging use, along with
   * every presenter module in ChargeSubcomponent.
   */
  private Provider<TransactionConnection> historyProvider;

  private Provider<App> appProvider;

  private Provider<AppDatabase> databaseProvider;

  private Provider<NotificationDao> notificationDaoProvider;

  /**
   * Holds the NotificationRepository built from the notification DAO and storage. The messages,
   * profile and message-details views and NotificationService receive it as their message or
   * database dependency.
   */
  private Provider<NotificationRepository> messageDaoProvider;

  private Provider<InvoiceDao> invoiceDaoProvider;

  private Provider<InvoicesRepository> invoiceRepositoryProvider;

  /**
   * Holds a RemoteConfigReader provider that combines the shared FirebaseRemoteConfig and Moshi.
   * Splash and search screens do not use it: they get separate readers from createFirebaseConfig.
   */
  private Provider<RemoteConfigReader> firebaseConfigProvider;

  /**
   * Built once in initialize from eleven providers. homePresenterProvider draws from it, so it
   * must be assigned before that provider.
   */
  private HomeFactoryDependencies homeModule;

  /**
   * Not memoized. HomeViewController injection calls get() on it each time a controller is
   * injected.
   */
  private Provider<HomeViewFactory> homePresenterProvider;

  /**
   * Holds a BeeEphemeralKeyProvider built by PersistenceRepositoryFactory. Only the profile view
   * receives it.
   */
  private Provider<BeeEphemeralKeyProvider> profileProvider;

  private HelpFactoryDependencies helpModule;

  private Provider<HelpPresenterFactory> helpPresenterProvider;

  /**
   * Holds the LoginConnection, used by the login, register and forgot-password views, by
   * removeModule and by the subcomponent's direct-payment module.
   */
  private Provider<LoginConnection> authRepositoryProvider;

  /**
   * Takes no dependencies. It exists only to back searchHelpPresenterProvider.
   */
  private SearchChargerHelpBuilder searchHelpModule;

  private Provider<SearchChargerHelpPresenterFactory> searchHelpPresenterProvider;

  /**
   * Created without arguments. It backs benefitsPresenterProvider, which the direct-payment
   * benefits view reads.
   */
  private BenefitsModule benefitsModule;

  private Provider<DirectPaymentBenefitsPresenterFactory> benefitsPresenterProvider;

  /**
   * Depends only on the LocationConnection from cacheProvider.
   */
  private NearbyConnectorsFactory nearbyConnectorsModule;

  private Provider<NearbyConnectorsPresenterFactory> nearbyConnectorsPresenterProvider;

  /**
   * Takes no dependencies, like searchHelpModule.
   */
  private MultipleSearchBuilder searchMultipleModule;

  private Provider<SearchMultiplePresenterFactory> searchMultiplePresenterProvider;

  /**
   * Wraps authRepositoryProvider, so the remove flow works through the same LoginConnection as the
   * login screens.
   */
  private RemoveServiceProvider removeModule;

  private Provider<RemovePresenterFactory> removePresenterProvider;

  /**
   * Only ChargeSubcomponent's charging module uses it. That is why it can be assigned last in
   * initialize.
   */
  private Provider<CoroutineDispatcher> defaultDispatcherProvider;

  /**
   * Kept because several injectors call ServiceModule-based factories at injection time rather
   * than through stored providers. The DatabaseModule, in contrast, is used only during initialize
   * and is not retained.
   */
  private final ServiceModule appModule;

  /**
   * Private, so instances come only from AppComponentBuilder.build, which has already rejected
   * missing modules. appModule is stored first so the field is set before any provider exists.
   */
  private AppComponent2(DatabaseModule moduleParam, ServiceModule appModuleParam) {
    this.appModule = appModuleParam;
    initialize(moduleParam, appModuleParam);
  }

  /**
   * Returns a new builder on every call. Components built from different builders keep separate
   * DoubleCheck singletons.
   */
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  /**
   * Statements are ordered by dependency. Each factory is passed the current value of earlier
   * provider fields, so moving an assignment below one of its users would hand that user a null
   * provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DatabaseModule moduleParam, final ServiceModule appModuleParam) {
    // Comes first because the storage, support, location and profile providers, as well as
    // createSettings, all read it.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(moduleParam));
    this.storageProvider = DoubleCheck.provider(PersistenceStorageFactory.create(contextProvider));
    // Needs storageProvider assigned on the line above, and must itself precede every connection
    // factory that takes appUtilProvider.
    this.appUtilProvider = DoubleCheck.provider(MessageHelperProvider.of(storageProvider));
    // Both dispatcher providers are plain factories without DoubleCheck. They must be set before
    // SynchronizerFactory and the connection factories capture them.
    this.ioDispatcherProvider = IoDispatcherFactory.create(appModuleParam);
    this.mainDispatcherProvider = MainDispatcherFactory.create(appModuleParam);
    // The network layer is assembled before any connection, because the support, user, location,
    // transaction and login factories all take apiProvider.
    this.apiProvider = DoubleCheck.provider(SynchronizerFactory.create(ioDispatcherProvider, mainDispatcherProvider, appUtilProvider, storageProvider));
    this.remoteDataSourceProvider = DoubleCheck.provider(SupportConnectionFactory.create(contextProvider, apiProvider, ioDispatcherProvider, mainDispatcherProvider, appUtilProvider));
    // RemoteConfig and Moshi are singletons here. Every RemoteConfigReader, whether from
    // firebaseConfigProvider or createFirebaseConfig, therefore wraps the same two objects.
    this.remoteConfigProvider = DoubleCheck.provider(RemoteConfigFactory.create(appModuleParam));
    this.moshiProvider = DoubleCheck.provider(MoshiFactory.create(appModuleParam));
    this.localDataProvider = DoubleCheck.provider(UserConnectionFactory.create(apiProvider, ioDispatcherProvider, mainDispatcherProvider, appUtilProvider, storageProvider));
    this.cacheProvider = DoubleCheck.provider(LocationConnectionFactory.create(contextProvider, apiProvider, ioDispatcherProvider, mainDispatcherProvider, appUtilProvider, storageProvider));
    this.historyProvider = DoubleCheck.provider(TransactionConnectionFactory.create(apiProvider, ioDispatcherProvider, mainDispatcherProvider, appUtilProvider));
    // Starts the database chain: the App instance feeds the database, and the database feeds both
    // DAO providers. The order of the next four assignments follows that chain.
    this.appProvider = DoubleCheck.provider(AppProvider.create(moduleParam));
    this.databaseProvider = DoubleCheck.provider(DatabaseProvider.create(moduleParam, appProvider));
    this.notificationDaoProvider = DoubleCheck.provider(NotificationDaoProvider.create(moduleParam, databaseProvider));
    // NotificationDaoFactory wraps the DAO together with storage into the NotificationRepository
    // that messageDaoProvider exposes.
    this.messageDaoProvider = DoubleCheck.provider(NotificationDaoFactory.create(notificationDaoProvider, storageProvider));
    this.invoiceDaoProvider = DoubleCheck.provider(InvoiceDaoProvider.create(moduleParam, databaseProvider));
    // Unlike most providers here, this one and firebaseConfigProvider are not passed through
    // DoubleCheck.provider. They feed only homeModule.
    this.invoiceRepositoryProvider = InvoiceRepositoryFactory.create(appProvider, invoiceDaoProvider, localDataProvider, ioDispatcherProvider, storageProvider);
    // Besides homeModule, this provider is also passed to helpModule below, so the home and help
    // presenters each draw readers from it.
    this.firebaseConfigProvider = RemoteConfigStoreFactory.create(remoteConfigProvider, moshiProvider);
    // Receives providers, not instances. Whatever the module builds is obtained later, when
    // homePresenterProvider is asked for a value.
    this.homeModule = HomeFactoryDependencies.create(localDataProvider, cacheProvider, historyProvider, messageDaoProvider, invoiceRepositoryProvider, appUtilProvider, firebaseConfigProvider, localDataProvider, ioDispatcherProvider, mainDispatcherProvider, storageProvider);
    this.homePresenterProvider = HomeViewStateFactoryProvider.provide(homeModule);
    // Uses the context, both dispatchers, the user connection and storage, all of which are
    // assigned above.
    this.profileProvider = DoubleCheck.provider(PersistenceRepositoryFactory.create(contextProvider, ioDispatcherProvider, mainDispatcherProvider, localDataProvider, storageProvider));
    this.helpModule = HelpFactoryDependencies.create(remoteDataSourceProvider, firebaseConfigProvider);
    this.helpPresenterProvider = HelpFactoryProvider.provide(helpModule);
    // Must precede removeModule, which captures this provider a few lines below.
    this.authRepositoryProvider = DoubleCheck.provider(LoginConnectionFactory.create(ioDispatcherProvider, mainDispatcherProvider, apiProvider, appUtilProvider, storageProvider));
    // The next six lines follow one pattern: build a module, then derive a presenter provider from
    // it. None of the derived providers is wrapped in DoubleCheck.
    this.searchHelpModule = SearchChargerHelpBuilder.newInstance();
    this.searchHelpPresenterProvider = SearchChargerHelpSupplierFactory.of(searchHelpModule);
    this.benefitsModule = BenefitsModule.newModule();
    this.benefitsPresenterProvider = BenefitsPresenterProvider.newProvider(benefitsModule);
    this.nearbyConnectorsModule = NearbyConnectorsFactory.create(cacheProvider);
    this.nearbyConnectorsPresenterProvider = NearbyConnectorsSupplierFactory.of(nearbyConnectorsModule);
    this.searchMultipleModule = MultipleSearchBuilder.newInstance();
    this.searchMultiplePresenterProvider = MultipleSearchSupplierFactory.of(searchMultipleModule);
    // Reads authRepositoryProvider, which must already be set.
    this.removeModule = RemoveServiceProvider.of(authRepositoryProvider);
    this.removePresenterProvider = RemoveControllerFactory.of(removeModule);
    // Assigned last, after all its users in this method are set up. Its only reader is
    // ChargeSubcomponent, which cannot be created until the constructor returns.
    this.defaultDispatcherProvider = DefaultDispatcherFactory.create(appModuleParam);
  }

  /**
   * Each override like this one discards the instance returned by its private helper; the helper's
   * only effect that matters is setting the target's fields.
   */
  @Override
  public void injectNotificationService(NotificationService target) {
    injectNotificationServiceMembers(target);
  }

  @Override
  public void injectMessagesView(MessagesViewController target) {
    injectMessagesMembers(target);
  }

  @Override
  public void injectSplashActivity(SplashActivity target) {
    injectSplashMembers(target);
  }

  @Override
  public void injectProfileView(ProfileViewController target) {
    injectProfileMembers(target);
  }

  @Override
  public void injectHomeActivity(HomeActivity target) {
    injectHomeActivityMembers(target);
  }

  @Override
  public void injectMessageDetailsActivity(MessageDetailsActivity target) {
    injectMessageDetailsActivityMembers(target);
  }

  @Override
  public void injectReceiptView(ReceiptViewController target) {
    injectReceiptMembers(target);
  }

  @Override
  public void injectRegisterView(RegisterViewController target) {
    injectRegisterMembers(target);
  }

  @Override
  public void injectHelpActivity(HelpActivity target) {
    injectHelpActivityMembers(target);
  }

  @Override
  public void injectInvoicesView(InvoicesViewController target) {
    injectInvoicesMembers(target);
  }

  @Override
  public void injectStartChargingView(StartChargingViewController target) {
    injectStartChargingMembers(target);
  }

  @Override
  public void injectLoginActivity(LoginActivity target) {
    injectLoginActivityMembers(target);
  }

  @Override
  public void injectDelayAutoCompleteTextView(DelayAutoCompleteTextView target) {
    injectDelayAutoCompleteMembers(target);
  }

  @Override
  public void injectLoginView(LoginViewController target) {
    injectLoginViewControllerMembers(target);
  }

  @Override
  public void injectRemoveView(RemoveViewController target) {
    injectRemoveMembers(target);
  }

  @Override
  public void injectForgotPasswordView(ForgotPasswordViewController target) {
    injectForgotPasswordMembers(target);
  }

  @Override
  public void injectHistoryView(HistoryViewController target) {
    injectHistoryMembers(target);
  }

  @Override
  public void injectHomeView(HomeViewController target) {
    injectHomeViewControllerMembers(target);
  }

  @Override
  public void injectSearchChargerHelpView(SearchChargerHelpViewController target) {
    injectSearchChargerHelpMembers(target);
  }

  /**
   * Gives the App its LogoutManager through AppWiring.install rather than through a field
   * injector.
   */
  @Override
  public void injectApp(App target) {
    injectAppMembers(target);
  }

  /**
   * A new factory is returned on each call, but every factory holds this same component. Their
   * subcomponents therefore share this component's singletons.
   */
  @Override
  public ChargeComponent.Factory chargeComponentFactory() {
    return new SubcomponentFactory(self);
  }

  @Override
  public void injectHelpView(HelpViewController target) {
    injectHelpViewControllerMembers(target);
  }

  @Override
  public void injectSearchMultipleResponseView(SearchMultipleResponseViewController target) {
    injectSearchMultipleMembers(target);
  }

  @Override
  public void injectNearbyConnectorsView(NearbyConnectorsViewController target) {
    injectNearbyMembers(target);
  }

  @Override
  public void injectEditProfileView(EditProfileViewController target) {
    injectEditProfileMembers(target);
  }

  @Override
  public void injectMessageDetailsView(MessageDetailsViewController target) {
    injectMessageDetailsViewControllerMembers(target);
  }

  @Override
  public void injectAboutView(AboutViewController target) {
    injectAboutMembers(target);
  }

  @Override
  public void injectDirectPaymentBenefitsView(DirectPaymentBenefitsViewController target) {
    injectBenefitsMembers(target);
  }

  /**
   * Fetching from appUtilProvider here returns the same LogoutManager later handed to the view
   * injectors.
   */
  private App injectAppMembers(App instance) {
    AppWiring.install(instance, appUtilProvider.get());
    return instance;
  }

  private DelayAutoCompleteTextView injectDelayAutoCompleteMembers(DelayAutoCompleteTextView instance) {
    DelayAutoCompleteTextViewInjector.setLocationConnection(instance, cacheProvider.get());
    return instance;
  }

  /**
   * Receives the same NotificationRepository and PersistenceStorage instances as the messages and
   * profile screens.
   */
  private NotificationService injectNotificationServiceMembers(NotificationService instance) {
    NotificationServiceInjector.injectDatabase(instance, messageDaoProvider.get());
    NotificationServiceInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private SearchMultipleResponseViewController injectSearchMultipleMembers(
      SearchMultipleResponseViewController instance) {
    SearchMultipleResponseViewInjector.injectSearchSource(instance, searchMultiplePresenterProvider.get());
    SearchMultipleResponseViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private HelpViewController injectHelpViewControllerMembers(HelpViewController instance) {
    HelpViewControllerInjector.setFactory(instance, helpPresenterProvider.get());
    return instance;
  }

  private HelpActivity injectHelpActivityMembers(HelpActivity instance) {
    HelpActivityInjector.setSupportConnection(instance, remoteDataSourceProvider.get());
    return instance;
  }

  private ForgotPasswordViewController injectForgotPasswordMembers(
      ForgotPasswordViewController instance) {
    ForgotPasswordViewControllerInjector.setLoginSource(instance, authRepositoryProvider.get());
    return instance;
  }

  /**
   * Uses createInvoiceRepository rather than invoiceRepositoryProvider, so each invoices view
   * receives its own InvoicesRepository.
   */
  private InvoicesViewController injectInvoicesMembers(InvoicesViewController instance) {
    InvoicesViewInjector.injectInvoiceDao(instance, createInvoiceRepository());
    InvoicesViewInjector.injectHelper(instance, appUtilProvider.get());
    // PackageManager is looked up through appModule on each injection; no provider field caches
    // it.
    InvoicesViewInjector.injectPackageManager(instance, PackageManagerFactory.provide(this.appModule));
    return instance;
  }

  private SearchChargerHelpViewController injectSearchChargerHelpMembers(
      SearchChargerHelpViewController instance) {
    SearchChargerHelpViewInjector.injectHelpSource(instance, searchHelpPresenterProvider.get());
    return instance;
  }

  private LoginViewController injectLoginViewControllerMembers(LoginViewController instance) {
    LoginViewControllerInjector.setLoginSource(instance, authRepositoryProvider.get());
    LoginViewControllerInjector.setStorage(instance, storageProvider.get());
    return instance;
  }

  private RegisterViewController injectRegisterMembers(RegisterViewController instance) {
    RegisterViewControllerInjector.setLoginSource(instance, authRepositoryProvider.get());
    // Both setters receive dispatchers taken directly from appModule rather than from
    // ioDispatcherProvider and mainDispatcherProvider.
    RegisterViewControllerInjector.setScope(instance, IoDispatcherFactory.provide(appModule));
    RegisterViewControllerInjector.setOtherScope(instance, MainDispatcherFactory.provide(appModule));
    return instance;
  }

  private MessageDetailsViewController injectMessageDetailsViewControllerMembers(
      MessageDetailsViewController instance) {
    MessageDetailsViewInjector.injectMessageDao(instance, messageDaoProvider.get());
    MessageDetailsViewInjector.injectHelper(instance, appUtilProvider.get());
    MessageDetailsViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private ReceiptViewController injectReceiptMembers(ReceiptViewController instance) {
    ReceiptViewInjector.injectChargeRepository(instance, historyProvider.get());
    ReceiptViewInjector.injectTariffRepository(instance, localDataProvider.get());
    ReceiptViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private HistoryViewController injectHistoryMembers(HistoryViewController instance) {
    HistoryViewInjector.injectHistoryRepository(instance, historyProvider.get());
    HistoryViewInjector.injectSessionRepository(instance, localDataProvider.get());
    // createSettings builds a new DurationFormatter for each history view injected.
    HistoryViewInjector.injectHistoryHelper(instance, createSettings());
    HistoryViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private EditProfileViewController injectEditProfileMembers(EditProfileViewController instance) {
    EditProfileViewInjector.injectSessionRepository(instance, localDataProvider.get());
    EditProfileViewInjector.injectHelper(instance, appUtilProvider.get());
    EditProfileViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private HomeActivity injectHomeActivityMembers(HomeActivity instance) {
    HomeActivityInjector.setPersistenceStorage(instance, storageProvider.get());
    return instance;
  }

  private ProfileViewController injectProfileMembers(ProfileViewController instance) {
    ProfileViewInjector.injectSessionRepository(instance, localDataProvider.get());
    ProfileViewInjector.injectMessageDao(instance, messageDaoProvider.get());
    // Builds a second, separate InvoicesRepository. For example, injecting an invoices view and
    // then a profile view creates two repositories, and both wrap the same InvoiceDao and
    // UserConnection.
    ProfileViewInjector.injectInvoiceDao(instance, createInvoiceRepository());
    ProfileViewInjector.injectProfileModel(instance, profileProvider.get());
    ProfileViewInjector.injectHelper(instance, appUtilProvider.get());
    ProfileViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  /**
   * The FirebaseRemoteConfig injected directly is the same singleton that the reader from
   * createFirebaseConfig wraps, so the splash screen sees one config object through both paths.
   */
  private SplashActivity injectSplashMembers(SplashActivity instance) {
    SplashActivityInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    SplashActivityInjector.injectStorage(instance, storageProvider.get());
    SplashActivityInjector.injectConfigHelper(instance, createFirebaseConfig());
    return instance;
  }

  /**
   * The LogoutManager from appUtilProvider is the value passed to setClock.
   */
  private HomeViewController injectHomeViewControllerMembers(HomeViewController instance) {
    HomeViewControllerInjector.setClock(instance, appUtilProvider.get());
    HomeViewControllerInjector.setViewStateFactory(instance, homePresenterProvider.get());
    HomeViewControllerInjector.setStorage(instance, storageProvider.get());
    return instance;
  }

  private RemoveViewController injectRemoveMembers(RemoveViewController instance) {
    RemoveViewInjector.injectRemoveController(instance, removePresenterProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivityMembers(LoginActivity instance) {
    LoginActivityInjector.setPersistenceStorage(instance, storageProvider.get());
    return instance;
  }

  private StartChargingViewController injectStartChargingMembers(
      StartChargingViewController instance) {
    StartChargingViewInjector.injectPaymentSource(instance, historyProvider.get());
    StartChargingViewInjector.injectChargerSource(instance, localDataProvider.get());
    StartChargingViewInjector.injectChargerRepository(instance, cacheProvider.get());
    StartChargingViewInjector.injectSessionScope(instance, IoDispatcherFactory.provide(appModule));
    StartChargingViewInjector.injectStartDispatcher(instance, MainDispatcherFactory.provide(appModule));
    StartChargingViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private MessageDetailsActivity injectMessageDetailsActivityMembers(
      MessageDetailsActivity instance) {
    MessageDetailsActivityInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private MessagesViewController injectMessagesMembers(MessagesViewController instance) {
    MessagesViewInjector.injectMessageDao(instance, messageDaoProvider.get());
    MessagesViewInjector.injectHelper(instance, appUtilProvider.get());
    // NotificationHelperFactory.provide is called with appModule on each messages-view injection.
    MessagesViewInjector.injectNotificationHelper(instance, NotificationHelperFactory.provide(this.appModule));
    return instance;
  }

  private NearbyConnectorsViewController injectNearbyMembers(
      NearbyConnectorsViewController instance) {
    NearbyConnectorsViewInjector.injectConnectorsSource(instance, nearbyConnectorsPresenterProvider.get());
    NearbyConnectorsViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private AboutViewController injectAboutMembers(AboutViewController instance) {
    AboutViewInjector.injectAboutService(instance, remoteDataSourceProvider.get());
    AboutViewInjector.injectStorage(instance, storageProvider.get());
    return instance;
  }

  private DirectPaymentBenefitsViewController injectBenefitsMembers(
      DirectPaymentBenefitsViewController instance) {
    DirectPaymentBenefitsViewControllerInjector.injectStorage(instance, storageProvider.get());
    DirectPaymentBenefitsViewControllerInjector.injectPresenter(instance, benefitsPresenterProvider.get());
    return instance;
  }

  /**
   * Builds a new repository on every call, but its collaborators other than the dispatcher are
   * DoubleCheck singletons and are therefore shared. The dispatcher is taken from appModule
   * directly.
   */
  private InvoicesRepository createInvoiceRepository() {
    return new InvoicesRepository(appProvider.get(), invoiceDaoProvider.get(), localDataProvider.get(), IoDispatcherFactory.provide(appModule), storageProvider.get());
  }

  /**
   * Also builds a new reader on every call. Splash and search-charger injections each get a
   * distinct reader over the same RemoteConfig and Moshi.
   */
  private RemoteConfigReader createFirebaseConfig() {
    return new RemoteConfigReader(remoteConfigProvider.get(), moshiProvider.get());
  }

  /**
   * Builds a new formatter around the shared Context. Only the history view uses it.
   */
  private DurationFormatter createSettings() {
    return new DurationFormatter(contextProvider.get());
  }

  /**
   * Holds the parent component so each ChargeSubcomponent it creates can reach the parent's
   * provider fields.
   */
  private static final class SubcomponentFactory implements ChargeComponent.Factory {
    private final AppComponent2 component;

    private SubcomponentFactory(AppComponent2 component) {
      this.component = component;
    }

    @Override
    public ChargeComponent create(CoroutineScope scope) {
      // A null scope fails here with a NullPointerException before any subcomponent state is
      // built.
      Preconditions.checkNotNull(scope);
      return new ChargeSubcomponent(component, scope);
    }
  }

  /**
   * Each instance carries its own CoroutineScope and its own providers, while reading shared
   * services from the parent. For example, three subcomponents from one factory hold three
   * DirectChargingSessionRepository objects but all use the parent's single TransactionConnection.
   */
  private static final class ChargeSubcomponent implements ChargeComponent {
    private final AppComponent2 component;

    private SearchChargerModelFactory searchModule;

    private Provider<SearchChargerPresenterFactory> searchPresenterProvider;

    private ChargingPresenterFactory2 chargingModule;

    private Provider<ChargingPresenterFactory> chargingPresenterProvider;

    private LifecycleInteractorFactory directKModule;

    private Provider<PresenterFactory> directKPresenterProvider;

    /**
     * Always returns the scope passed to create; direct payment session creation consumes it.
     */
    private Provider<CoroutineScope> coroutineScopeProvider;

    private DirectPaymentInteractorFactory directPaymentModule;

    private Provider<DirectPaymentPresenterFactory> directPaymentViewModelProvider;

    private EmailInteractorFactory emailModule;

    private Provider<DirectPaymentEmailPresenterFactory> emailPresenterProvider;

    /**
     * Holds the single DoubleCheck-wrapped value in this subcomponent. All five inject methods
     * below pass the same DirectChargingSessionRepository, so every charging screen injected
     * through one subcomponent shares a single session.
     */
    private Provider<DirectChargingSessionRepository> directPaymentPresenterProvider;

    /**
     * Runs initialize with the scope already checked non-null by SubcomponentFactory.create.
     */
    private ChargeSubcomponent(AppComponent2 component, CoroutineScope scope) {
      this.component = component;
      initialize(scope);
    }

    /**
     * As in the parent, the order matters: coroutineScopeProvider must exist before the session
     * provider captures it. The remaining modules read only parent fields, which are all set by
     * this point.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CoroutineScope scope) {
      this.coroutineScopeProvider = InstanceFactory.create(scope);
      // Combines this subcomponent's scope with the parent's transaction connection and IO
      // dispatcher.
      this.directPaymentPresenterProvider = DoubleCheck.provider(DirectPaymentProvider.create(coroutineScopeProvider, component.historyProvider, component.ioDispatcherProvider));
      this.searchModule = SearchChargerModelFactory.createFrom(component.cacheProvider, component.localDataProvider, component.ioDispatcherProvider, component.mainDispatcherProvider, component.storageProvider);
      this.searchPresenterProvider = SearchChargerSupplierFactory.of(searchModule);
      // This is the only reader of the parent's defaultDispatcherProvider. It also takes the IO
      // and main dispatcher providers.
      this.chargingModule = ChargingPresenterFactory2.create(component.historyProvider, component.localDataProvider, component.defaultDispatcherProvider, component.ioDispatcherProvider, component.mainDispatcherProvider, component.storageProvider);
      this.chargingPresenterProvider = ChargingViewProvider.newProvider(chargingModule);
      this.directKModule = LifecycleInteractorFactory.create(component.ioDispatcherProvider, component.mainDispatcherProvider, component.historyProvider, component.storageProvider);
      this.directKPresenterProvider = LifecyclePresenterProvider.newProvider(directKModule);
      // Draws on the parent's LoginConnection as well as the transaction connection and storage.
      this.directPaymentModule = DirectPaymentInteractorFactory.create(component.historyProvider, component.authRepositoryProvider, component.storageProvider, component.ioDispatcherProvider, component.mainDispatcherProvider);
      this.directPaymentViewModelProvider = DirectPaymentDelegate.newProvider(directPaymentModule);
      // Needs only the transaction connection and the two dispatchers from the parent.
      this.emailModule = EmailInteractorFactory.create(component.historyProvider, component.ioDispatcherProvider, component.mainDispatcherProvider);
      this.emailPresenterProvider = EmailPresenterProvider.newProvider(emailModule);
    }

    @Override
    public void injectSearchCharger(SearchChargerViewController target) {
      injectSearchChargerMembers(target);
    }

    @Override
    public void injectChargeView(ChargeViewController target) {
      injectChargeViewControllerMembers(target);
    }

    @Override
    public void injectDirectPaymentEmail(DirectPaymentEmailViewController target) {
      injectEmailMembers(target);
    }

    @Override
    public void injectChargeActivity(ChargeActivity target) {
      injectChargeActivityMembers(target);
    }

    @Override
    public void injectDirectPayment(DirectPaymentViewController target) {
      injectDirectPaymentMembers(target);
    }

    private SearchChargerViewController injectSearchChargerMembers(
        SearchChargerViewController instance) {
      SearchChargerViewInjector.injectSearchSupplier(instance, searchPresenterProvider.get());
      // Gets a new RemoteConfigReader from the parent on each injection, not the
      // firebaseConfigProvider value.
      SearchChargerViewInjector.injectFirebaseConfig(instance, component.createFirebaseConfig());
      SearchChargerViewInjector.injectStorage(instance, component.storageProvider.get());
      // The same session object that the charge activity, direct payment, email and charge views
      // receive from this subcomponent.
      SearchChargerViewInjector.injectDirectChargeSource(instance, directPaymentPresenterProvider.get());
      return instance;
    }

    private DirectPaymentViewController injectDirectPaymentMembers(
        DirectPaymentViewController instance) {
      DirectPaymentViewControllerInjector.injectPresenter(instance, directPaymentViewModelProvider.get());
      DirectPaymentViewControllerInjector.injectSession(instance, directPaymentPresenterProvider.get());
      return instance;
    }

    private DirectPaymentEmailViewController injectEmailMembers(
        DirectPaymentEmailViewController instance) {
      DirectPaymentEmailViewControllerInjector.injectStorage(instance, component.storageProvider.get());
      DirectPaymentEmailViewControllerInjector.injectPresenter(instance, emailPresenterProvider.get());
      DirectPaymentEmailViewControllerInjector.injectSession(instance, directPaymentPresenterProvider.get());
      return instance;
    }

    private ChargeActivity injectChargeActivityMembers(ChargeActivity instance) {
      ChargeActivityInjector.injectSession(instance, directPaymentPresenterProvider.get());
      return instance;
    }

    /**
     * Receives four values: shared storage, the charging presenter factory, the directK presenter
     * factory and the subcomponent's shared payment session.
     */
    private ChargeViewController injectChargeViewControllerMembers(ChargeViewController instance) {
      ChargeViewControllerInjector.injectStorage(instance, component.storageProvider.get());
      ChargeViewControllerInjector.injectPresenterFactory(instance, chargingPresenterProvider.get());
      ChargeViewControllerInjector.injectProvider(instance, directKPresenterProvider.get());
      ChargeViewControllerInjector.injectPaymentSession(instance, directPaymentPresenterProvider.get());
      return instance;
    }
  }

  /**
   * Collects the two required modules. Both must be set before build, in either order.
   */
  public static final class AppComponentBuilder {
    private DatabaseModule module;

    private ServiceModule appModule;

    private AppComponentBuilder() {
    }

    /**
     * Rejects null at once with a NullPointerException. Calling it again replaces the stored
     * module.
     */
    public AppComponentBuilder setModule(DatabaseModule module) {
      Preconditions.checkNotNull(module);
      this.module = module;
      return this;
    }

    /**
     * Same rule as setModule: null is refused immediately, and a later call overwrites the earlier
     * value.
     */
    public AppComponentBuilder setAppModule(ServiceModule appModule) {
      Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException if either setter was never called, so the constructor never
      // sees a missing module.
      Preconditions.checkBuilderRequirement(module, DatabaseModule.class);
      Preconditions.checkBuilderRequirement(appModule, ServiceModule.class);
      // Each call creates a new component with its own singletons. Building twice from one builder
      // gives two graphs that share only the module objects.
      return new AppComponent2(module, appModule);
    }
  }
}
