package org.fenrevio.common.components.ragasiyam

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.bottomsheet.BottomSheetManager
import org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.offer.OfferPresenter
import org.fenrevio.common.components.trial.TrialViewModel

/**
 * A base component for specific activity implementations that manage various lifecycle events,
 * such as:
 * - starting and stopping billing operations.
 * - registering the trial, premium feedback, menu icon and bottom sheet observers.
 * - reporting non-fatal errors.
 * - observing promotional offers.
 *
 * Dependencies are injected with Dagger.
 */
abstract class BasePremiumActivity<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> : AppCompatActivity() {

    /**
     * Subscriptions that are disposed in [onDestroy].
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Manages cloud operations to retrieve updated lists.
     */
    @Inject
    lateinit var fetchManager: FetchManager<PromoType, C>
    /**
     * Manages in-app billing and state of what features to unlock.
     */
    @Inject
    lateinit var billingViewModel: BillingViewModel<PromoType, C>
    /**
     * Observes the lifecycle when the trial is enabled.
     */
    @Inject
    lateinit var trialVM: TrialViewModel
    /**
     * Updates the premium icon in the options menu.
     */
    @Inject
    lateinit var premiumMenuIconUpdater: PremiumMenuIconUpdater<PromoType, C>
    /**
     * Gives feedback on premium state-related operations.
     */
    @Inject
    lateinit var premiumFeedback: PremiumFeedback
    /**
     * Launches premium-related screens.
     */
    @Inject
    lateinit var uiLauncher: AbstractAboutPresenter

    /**
     * Manages the display of the bottom sheet.
     */
    @Inject
    lateinit var bottomSheetManager: BottomSheetManager<PromoType, C>
    /**
     * Manages the current trial status's display in the bottom sheet.
     */
    @Inject
    lateinit var bottomSheetTrialStatusViewModel: BottomSheetTrialStatusViewModel

    /**
     * Injects the dependencies before the standard [AppCompatActivity.onCreate] behavior.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set up the injector
        AndroidInjection.inject(this)
        // Injection comes before everything else, so billingViewModel and the other lateinit
        // fields are set before the next lines read them.
        super.onCreate(savedInstanceState)
        // isBillingEnabled() is consulted only here, once per onCreate.
        billingViewModel.initialize(this, isBillingEnabled())

        // trialEnabled is read during registration, so a subclass must set it before
        // super.onCreate reaches this call. Changing it later does not change which observers were
        // added.
        registerLifecycleObservers()
    }

    /**
     * If `true`, the trial view model is registered as a lifecycle observer.
     */
    @JvmField
    var trialEnabled: Boolean = false

    /**
     * Registers the lifecycle observers to the `activity`'s lifecycle, in this order:
     * 1) the fetch manager.
     * 2) the premium feedback.
     * 3) the premium menu icon updater.
     * 4) the trial view model, if the trial is enabled.
     * 5) the bottom sheet trial status and bottom sheet manager, if the bottom sheet is enabled.
     * 6) lastly, observe the offers.
     */
    protected open fun registerLifecycleObservers() {
        val lifecycle = getLifecycle()
        lifecycle.addObserver(fetchManager)
        lifecycle.addObserver(premiumFeedback)
        lifecycle.addObserver(premiumMenuIconUpdater)
        if (trialEnabled) {
            lifecycle.addObserver(trialVM)
        }
        // optional bottom sheet observers
        if (isBottomSheetEnabled()) {
            lifecycle.addObserver(bottomSheetTrialStatusViewModel)
            lifecycle.addObserver(bottomSheetManager)
        }

        // Offer observers are added from the subscription, not here, and may arrive at any later
        // time.
        observeOffers()
    }

    /**
     * Removes the lifecycle observers in the reverse order of [registerLifecycleObservers].
     */
    protected open fun unregisterLifecycleObservers() {
        val lifecycle = getLifecycle()
        if (isBottomSheetEnabled()) {
            lifecycle.removeObserver(bottomSheetManager)
            lifecycle.removeObserver(bottomSheetTrialStatusViewModel)
        }
        // Reads trialEnabled again at teardown. It must still hold the value it had at
        // registration.
        if (trialEnabled) {
            lifecycle.removeObserver(trialVM)
        }
        lifecycle.removeObserver(premiumMenuIconUpdater)
        lifecycle.removeObserver(premiumFeedback)
        lifecycle.removeObserver(fetchManager)
    }

    /**
     * Optional. If true, then the bottom sheet observers are registered.
     */
    protected open fun isBottomSheetEnabled(): Boolean = true

    /**
     * Optional. Passed to the billing view model when it is initialized.
     */
    protected open fun isBillingEnabled(): Boolean = true

    /**
     * Passes the activity result to the billing view model before the standard behavior.
     *
     * @param requestCode An integer request code identifying the result.
     * @param resultCode An integer identifying the result.
     * @param data The data sent back as the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarded before super for every requestCode, whichever screen started the request.
        billingViewModel.handleActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Refreshes the billing view model after the standard behavior.
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the one straight after onCreate.
        billingViewModel.refresh()
    }

    /**
     * Releases the billing view model, disposes the subscriptions and removes the lifecycle
     * observers.
     */
    override fun onDestroy() {
        billingViewModel.release()
        disposables.dispose()
        super.onDestroy()
        // Unregistration comes after super.onDestroy and after billing is released and the
        // subscriptions are disposed.
        unregisterLifecycleObservers()
    }

    /**
     * Updates the premium icon in the options menu before the standard
     * [AppCompatActivity.onPrepareOptionsMenu] behavior.
     *
     * @param menu The options menu in which you place your items.
     * @return the result of the standard behavior.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // The icon is updated before super runs. The method returns whatever super returns.
        premiumMenuIconUpdater.update(menu)
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Adds each offer from the billing view model as a lifecycle observer.
     */
    private fun observeOffers() {
        // If the stream is null, nothing is subscribed and nothing is added to disposables.
        // Each emitted OfferPresenter becomes an observer, and errors go to NonFatalErrorHandler.
        billingViewModel.getOfferPresenterStream()?.subscribe(
            Consumer<OfferPresenter> { offerVM ->
                getLifecycle().addObserver(offerVM)
            },
            // Not a fatal error, so let's log...
            NonFatalErrorHandler
        )?.let {
            disposables.add(it)
        }
    }

    /**
     * One stateless instance serves every subscription. Each error is reported as non-fatal under
     * the same fixed tag.
     */
    private object NonFatalErrorHandler : Consumer<Throwable> {
        override fun accept(e: Throwable) {
            ErrorReporter.reportNonFatal(e, "9e492")
        }
    }
}
