package org.fenrevio.common.components.ragasiyam

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import ext.android.ui.dialog.DialogFragmentUtils
import javax.inject.Inject
import org.fenrevio.common.components.ButtonIds
import org.fenrevio.common.components.LayoutIds
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.config.PromoBannerDialog
import org.fenrevio.common.components.config.PromoOfferDialog
import org.fenrevio.common.components.config.PromoSubscriptionDialog
import org.fenrevio.common.components.config.PromoTrialDialog
import org.fenrevio.common.components.config.PromoUpgradeDialog
import org.fenrevio.common.components.databinding.DebugPromoBinding
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.util.DeviceInfo

/**
 * A debug dialog that shows a chosen promotional dialog and switches the stored premium and
 * trial flags.
 *
 * Features:
 * - Choose a radio button and press the show button to display the corresponding promotional dialog.
 * - Switch between free, trial and premium with the corresponding buttons.
 */
open class DebugPromoDialog<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> : DialogFragment() {

    /**
     * Manages in-app billing and state of what features to unlock.
     */
    @Inject
    lateinit var billingVM: BillingViewModel<PromoType, C>

    /**
     * Stores the premium and trial flags of the app.
     */
    @Inject
    lateinit var appInstanceJournal: AppInstanceJournal

    /**
     * Provides the user's current premium status.
     */
    @Inject
    lateinit var user: User

    /**
     * Bound to the layout together with the user and the billing view model.
     */
    @Inject
    lateinit var systemService: DeviceInfo

    /**
     * The data binding component allowing access to UI elements in the associated debug promo
     * layout.
     */
    private var binding: DebugPromoBinding? = null

    /**
     * Injects the dependencies before the standard [DialogFragment.onAttach] behavior.
     */
    override fun onAttach(context: Context) {
        // The lateinit fields are read in onCreateDialog. Injecting here, before anything else,
        // keeps them from throwing UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Releases the binding after the standard behavior.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the field is cleared. The click listeners captured the binding as a parameter, not
        // through this field.
        binding = null
    }

    /**
     * Creates the dialog from the debug promo layout and binds the user, the billing view model
     * and the system service to it.
     *
     * @param savedInstanceState The saved instance state of the dialog. This parameter is nullable.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Throws NullPointerException if there is no activity, so this must only run while there
        // is one.
        val activity = activity!!
        // Set up the binding
        val binding = DataBindingUtil.inflate<DebugPromoBinding>(
                activity.layoutInflater, LayoutIds.debugPromo, null, false)
        // Kept in the field so it can be cleared later. The local non-null value is used for the
        // rest of this method.
        this.binding = binding
        // The layout expressions read these three variables, so they are set before the view is
        // handed to the dialog.
        binding.setUser(user)
        binding.setBillingVM(billingVM)
        binding.setSystemService(systemService)
        // Set up the click listeners
        setupPremiumButtons(binding)
        setPromoClickListener(binding)
        // Set up the AlertDialog
        return AlertDialog.Builder(activity)
                .setView(binding.root)
                .create()
    }

    /**
     * Sets the buttons that switch the stored premium and trial flags.
     *
     * @param binding The data binding component allowing access to UI elements in the associated
     * debug promo layout.
     */
    private fun setupPremiumButtons(binding: DebugPromoBinding) {
        // Premium off, trial expired
        binding.freeButton.setOnClickListener {
            // These buttons leave the purchased flag alone, so a recorded purchase still makes
            // User.tier PREMIUM after pressing free.
            appInstanceJournal.setPremiumGranted(false)
            appInstanceJournal.setTrialExpired(true)
        }

        // Premium off, trial not expired
        binding.trialButton.setOnClickListener {
            // Yields TRIAL only when User allows trials and the trial is active and not marked
            // used. Otherwise the tier stays FREE.
            appInstanceJournal.setPremiumGranted(false)
            appInstanceJournal.setTrialExpired(false)
        }

        // Premium on, trial expired
        binding.premiumButton.setOnClickListener {
            // The granted flag alone decides the tier here. The expired flag only matters once
            // premium is switched off again.
            appInstanceJournal.setPremiumGranted(true)
            appInstanceJournal.setTrialExpired(true)
        }
    }

    /**
     * Sets the click listener that shows the promotional dialog chosen in the radio group.
     *
     * @param binding
     *      The binding component used to interface with the debug promo layout.
     */
    private fun setPromoClickListener(binding: DebugPromoBinding) {
        // The radio selection is read on each click, not when the listener is set.
        binding.showPromoButton.setOnClickListener {
            // Find the currently selected ID from the radio group.
            val selectedPromoId = binding.promos.checkedRadioButtonId
            // Find the promotional dialog for the selected ID, or `null` if no radio button
            // is checked.
            val promoDialog = when (selectedPromoId) {
                // With no radio button checked the ID is -1 (View.NO_ID), which matches no branch.
                ButtonIds.promoSubscription -> PromoSubscriptionDialog()
                ButtonIds.promoTrial -> PromoTrialDialog()
                ButtonIds.promoUpgrade -> PromoUpgradeDialog()
                ButtonIds.promoOffer -> PromoOfferDialog()
                // A new dialog instance is created for every click.
                ButtonIds.promoBanner -> PromoBannerDialog()
                else -> null
            }
            // Launch the chosen dialog, if a radio button is checked.
            if (promoDialog != null) activity?.let {
                // Every choice is shown under the same tag. Nothing is shown without an activity.
                DialogFragmentUtils.show(it.supportFragmentManager, promoDialog, "debug_promo")
            }
        }
    }
}
