/*
 * Builds the premium purchase dialog from a data-bound layout and wires its view models and click
 * handlers. The caller must set all lateinit view models before the dialog is built. An offer
 * presenter is created lazily and bound to the layout. It is disposed when the view is destroyed.
 */
package org.fenrevio.shrutibox.premium

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.offer.OfferBinder
import org.fenrevio.common.components.ragasiyam.BasePremiumDialog
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.shrutibox.databinding.DialogPremiumBuyBinding
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig
import org.fenrevio.shrutibox.R

class PremiumBuyDialogFragment : BasePremiumDialog<Feature, PromoRemoteConfig>() {

    override fun buildBuyDialog(activity: FragmentActivity): AlertDialog {
        // The inflated binding is cast to the generated type. Inflating a different layout would
        // throw a ClassCastException here.
        val panelBinding = DataBindingUtil.inflate<ViewDataBinding>(activity.layoutInflater, R.layout.dialog_premium_buy, null, false) as DialogPremiumBuyBinding
        // Reading any lateinit field before it is assigned throws
        // UninitializedPropertyAccessException, so the host must fill them all first.
        panelBinding.trialStatus = premiumStatusVM
        panelBinding.premiumFeatures = premiumFeaturesVM
        panelBinding.cloudState = fetchVM
        // This first use of presenterHolder creates the OfferBinder. The callback stores each
        // presenter it supplies into the layout.
        presenterHolder.bind { panelBinding.presenter = it }
        panelBinding.trialViewModel = trialVM
        panelBinding.licenseStatus = billingVM
        // The buy button, offer title and button and purchase details all start the purchase flow.
        panelBinding.premiumButton.setOnClickListener { onPurchaseClicked() }
        panelBinding.premiumBuyPurchaseDetails.setOnClickListener { onPurchaseClicked() }
        panelBinding.premiumBuyOfferTitle.setOnClickListener { onPurchaseClicked() }
        panelBinding.premiumBuyOfferButton.setOnClickListener { onPurchaseClicked() }
        // The retry button in the fetch panel restarts the cloud fetch.
        panelBinding.premiumFetch.retryButton.setOnClickListener { fetchManager.retry() }

        val builder = AlertDialog.Builder(activity)
        builder.setView(panelBinding.root)
        builder.setNegativeButton(R.string.cancel) { _, _ -> onCancelClicked() }
        // With a null listener, this button only closes the dialog, since AlertDialog buttons
        // close it on click.
        builder.setNeutralButton(R.string.learn_more, null)
        return builder.create()
    }

    override fun onDestroyView() {
        // This dispose call also touches the lazy holder, so it would create the OfferBinder here
        // if buildBuyDialog never ran. That creation needs billingVM and inappProductInventory.
        presenterHolder.dispose()
        super.onDestroyView()
    }

    lateinit var premiumStatusVM: BottomSheetTrialStatusViewModel
    lateinit var fetchVM: CloudState
    lateinit var premiumFeaturesVM: PremiumFeaturesViewModel
    lateinit var fetchManager: FetchManager<Feature, PromoRemoteConfig>
    lateinit var inappProductInventory: InappProductInventory
    lateinit var trialVM: TrialViewModel

    /**
     * Created on first access, so billingVM and inappProductInventory must be ready by
     * then.
     */
    private val presenterHolder by lazy { OfferBinder<Feature, PromoRemoteConfig>(billingVM, inappProductInventory) }
}
