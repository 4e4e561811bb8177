/*
 * Dagger component whose methods fill the @Inject fields of objects the framework creates itself:
 * the App, a notification service, activities, a custom text view and many view controllers. An
 * object's injected fields stay unset until it is passed to its method here. The component also
 * hands out the factory for ChargeComponent, the child graph used by the charging screens. Its
 * annotation lists no modules.
 */
package se.melvetro.bee.injection

import dagger.Component
import se.melvetro.bee.App
import se.melvetro.bee.firebase.cloud.NotificationService
import se.melvetro.bee.ui.charge.direct.benefits.DirectPaymentBenefitsViewController
import se.melvetro.bee.ui.charge.receipt.ReceiptViewController
import se.melvetro.bee.ui.charge.search.help.SearchChargerHelpViewController
import se.melvetro.bee.ui.charge.search.multiple.SearchMultipleResponseViewController
import se.melvetro.bee.ui.charge.search.nearby.connectors.NearbyConnectorsViewController
import se.melvetro.bee.ui.charge.start.StartChargingViewController
import se.melvetro.bee.ui.components.DelayAutoCompleteTextView
import se.melvetro.bee.ui.help.HelpActivity
import se.melvetro.bee.ui.help.HelpViewController
import se.melvetro.bee.ui.home.HomeActivity
import se.melvetro.bee.ui.home.HomeViewController
import se.melvetro.bee.ui.login.LoginActivity
import se.melvetro.bee.ui.login.LoginViewController
import se.melvetro.bee.ui.login.forgotpassword.ForgotPasswordViewController
import se.melvetro.bee.ui.login.register.RegisterViewController
import se.melvetro.bee.ui.profile.ProfileViewController
import se.melvetro.bee.ui.profile.about.AboutViewController
import se.melvetro.bee.ui.profile.edit.EditProfileViewController
import se.melvetro.bee.ui.profile.history.HistoryViewController
import se.melvetro.bee.ui.profile.invoices.InvoicesViewController
import se.melvetro.bee.ui.profile.messages.MessagesViewController
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsActivity
import se.melvetro.bee.ui.profile.messages.details.MessageDetailsViewController
import se.melvetro.bee.ui.profile.remove.RemoveViewController
import se.melvetro.bee.ui.splash.SplashActivity

/**
 * Dagger generates the implementing class at build time.
 */
@Component(modules = [])
interface AppComponent {

    /**
     * Member injection follows the declared parameter type. Passing a subclass fills only the
     * fields declared in App and its supertypes.
     */
    fun injectApp(app: App)

    fun injectNotificationService(notificationService: NotificationService)

    fun injectHomeActivity(homeActivity: HomeActivity)

    fun injectLoginActivity(loginActivity: LoginActivity)

    fun injectSplashActivity(splashActivity: SplashActivity)

    fun injectHelpActivity(helpActivity: HelpActivity)

    /**
     * A custom view can be injected too. Its own code has to call this method, since layout
     * inflation does not call Dagger.
     */
    fun injectDelayAutoCompleteTextView(delayAutoCompleteTextView: DelayAutoCompleteTextView)

    fun injectMessageDetailsActivity(messageDetailsActivity: MessageDetailsActivity)

    /**
     * Each view controller has its own method because a method only injects fields of its exact
     * parameter type and that type's supertypes.
     */
    fun injectHomeView(home: HomeViewController)

    fun injectLoginView(login: LoginViewController)

    fun injectRegisterView(register: RegisterViewController)

    fun injectForgotPasswordView(forgotPassword: ForgotPasswordViewController)

    fun injectMessagesView(messages: MessagesViewController)

    fun injectMessageDetailsView(messageDetails: MessageDetailsViewController)

    fun injectProfileView(profile: ProfileViewController)

    fun injectEditProfileView(editProfile: EditProfileViewController)

    fun injectHistoryView(history: HistoryViewController)

    fun injectInvoicesView(invoices: InvoicesViewController)

    fun injectReceiptView(receipt: ReceiptViewController)

    fun injectAboutView(about: AboutViewController)

    fun injectHelpView(help: HelpViewController)

    fun injectRemoveView(remove: RemoveViewController)

    fun injectSearchChargerHelpView(searchChargerHelp: SearchChargerHelpViewController)

    fun injectSearchMultipleResponseView(searchMultipleResponse: SearchMultipleResponseViewController)

    fun injectNearbyConnectorsView(nearbyConnectors: NearbyConnectorsViewController)

    fun injectStartChargingView(startCharging: StartChargingViewController)

    fun injectDirectPaymentBenefitsView(directPaymentBenefits: DirectPaymentBenefitsViewController)

    /**
     * Charging screens get a ChargeComponent from this factory. The child sees every binding of
     * this component plus the scope passed to create.
     */
    fun chargeComponentFactory(): ChargeComponent.Factory

}
