/*
 * Builds the premium, trial and bottom-sheet objects from companion factory functions, several of
 * which take the same kind of BillingViewModel. The fetch manager combines that view model with
 * the offer and trial managers, a JobCreator and an inventory job tag. createInventoryJobCreator
 * returns a JobCreator that makes an InventoryJob over a view model for one tag only. The bottom
 * sheet manager needs the playback and trial-status view models and a fetch manager, so those must
 * exist before it is built.
 */
package org.fenrevio.shrutibox.di

import android.content.Context
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.audio.playback.PlaybackTimer
import org.fenrevio.common.components.bottomsheet.BottomSheetManager
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.cloud.InventoryJob
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.offer.OfferManager
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.trial.TrialManager
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel
import org.fenrevio.shrutibox.premium.PlaybackBottomSheetViewModel
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel
import org.fenrevio.shrutibox.promo.MainPresenter
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

abstract class PremiumModule {
    companion object Factory {
        // Creates the inventory job only for its own tag
        private class InventoryJobCreator(
                private val inventoryJobTag: String,
                private val billingVM: BillingViewModel<Feature, PromoRemoteConfig>
        ) : JobCreator {
            /**
             * Compares tags with plain string equality and builds a new InventoryJob over the same
             * view model on each match. Any other tag gets null, which the android-job library
             * treats as this creator not handling that tag, so other registered creators can take
             * it.
             */
            override fun create(tag: String): Job? {
                return if (tag == inventoryJobTag) {
                    InventoryJob(billingVM)
                } else null
            }
        }

        /**
         * Forwards its seven arguments to BottomSheetManager in declaration order; bottomSheetVM,
         * trialStatusVM and fetchManager can come from the other factories in this companion.
         */
        fun createBottomSheetManager(
                bottomSheetVM: PlaybackBottomSheetViewModel,
                trialStatusVM: BottomSheetTrialStatusViewModel,
                trialVM: TrialViewModel,
                billingVM: BillingViewModel<Feature, PromoRemoteConfig>,
                inappProductInventory: InappProductInventory,
                fetchManager: FetchManager<Feature, PromoRemoteConfig>,
                uiLauncher: MainPresenter
        ): BottomSheetManager<Feature, PromoRemoteConfig> {
            return BottomSheetManager(bottomSheetVM, trialStatusVM, trialVM, billingVM,
                    inappProductInventory, fetchManager, uiLauncher)
        }

        /**
         * Makes a new status view model on every call, so code that needs one shared instance must
         * keep the result itself.
         */
        fun createTrialStatusViewModel(
                context: Context, user: User,
                trialViewModel: TrialViewModel
        ): BottomSheetTrialStatusViewModel = BottomSheetTrialStatusViewModel(context, user, trialViewModel)

        /**
         * fetchVM is any CloudState and playbackStatus any BusyFlag; both go straight to the
         * constructor in this order.
         */
        fun createBottomSheetViewModel(
                user: User, fetchVM: CloudState,
                playbackStatus: BusyFlag
        ): PlaybackBottomSheetViewModel = PlaybackBottomSheetViewModel(user, fetchVM, playbackStatus)

        /**
         * The constructor takes its arguments in a different order from this signature:
         * activityJobCreator and inventoryJobTag go before trialManager and trialVM. Reordering
         * either list must keep this mapping intact.
         */
        fun createFetchManager(
                appInstanceJournal: AppInstanceJournal,
                billingVM: BillingViewModel<Feature, PromoRemoteConfig>,
                offerManager: OfferManager<Feature, PromoRemoteConfig>,
                trialManager: TrialManager<Feature, PromoRemoteConfig>,
                trialVM: TrialViewModel, activityJobCreator: JobCreator,
                inventoryJobTag: String
        ): FetchManager<Feature, PromoRemoteConfig> {
            return FetchManager(appInstanceJournal, billingVM, offerManager, activityJobCreator,
                    inventoryJobTag, trialManager, trialVM)
        }

        /**
         * The returned creator answers only this exact tag, so a tag given to createFetchManager
         * that differs from it even in letter case gets null from this creator.
         */
        fun createInventoryJobCreator(
                billingVM: BillingViewModel<Feature, PromoRemoteConfig>,
                inventoryJobTag: String
        ): JobCreator = InventoryJobCreator(inventoryJobTag, billingVM)

        /**
         * A plain constructor call that makes a new view model on each call, with arguments in the
         * same order as declared.
         */
        fun createPremiumFeaturesViewModel(user: User, playbackTimeVM: PlaybackTimer,
                                           playbackStatus: BusyFlag,
                                           remoteConfig: PromoRemoteConfig
        ): PremiumFeaturesViewModel = PremiumFeaturesViewModel(user, playbackTimeVM, playbackStatus, remoteConfig)
    }
}
