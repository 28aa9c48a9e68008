package org.fenrevio.common.components.ragasiyam

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.firebase.analytics.FirebaseAnalytics
import ext.android.ui.dialog.AlertDialogUtils
import ext.android.ui.dialog.DialogFragmentUtils
import javax.inject.Inject
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.AnalyticsTracker
import org.fenrevio.common.components.LayoutIds
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.config.PromoDialog
import org.fenrevio.common.components.databinding.PromoPremiumUserBinding
import org.fenrevio.common.views.Confetti

/**
 * The base implementation for the premium dialog: a buy dialog for users without premium and
 * a thank-you dialog for premium users.
 */
abstract class BasePremiumDialog<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> : PromoDialog() {

    /**
     * Two tags name this dialog, so a lookup by tag has to check each entry.
     */
    companion object {
        /**
         * The tag names associated with the premium dialog.
         */
        val dialogTags: Array<String> = arrayOf("premium_dialog", "promo_premium")
    }

    /**
     * Starts the purchase flow for users without premium.
     */
    @Inject
    lateinit var billingVM: BillingViewModel<PromoType, C>

    /**
     * Launches the purchase screen and is bound to the premium user layout.
     */
    @Inject
    lateinit var uiLauncher: AbstractAboutPresenter

    /**
     * Represents the current user (their premium status, either free or with a trial).
     */
    @Inject
    lateinit var user: User

    /**
     * Tracks which kind of premium dialog was launched.
     */
    @Inject
    lateinit var premiumDialogAnalytics: PremiumDialogAnalytics

    /**
     * Override to provide a custom dialog behavior when the user is not premium.
     *
     * @see buildPremiumUserDialog
     */
    abstract fun buildBuyDialog(activity: FragmentActivity): AlertDialog

    /**
     * Overrides the standard [PromoDialog.buildDialog] method to use the
     * given buy dialog if the user is not premium.
     *
     * Otherwise, use the premium user layout that thanks the user.
     */
    override fun buildDialog(): AlertDialog {
        // Throws IllegalStateException without a message when there is no activity.
        val activity = activity ?: throw IllegalStateException()
        // The buy or thank-you layout is chosen once, from the tier at build time. A later tier
        // change does not rebuild the dialog.
        return if (isBuyFlow()) {
            buildBuyDialog(activity)
        } else {
            buildPremiumUserDialog(activity)
        }
    }

    /**
     * The purchase flow starts only for a user who is not premium at click time. The dialog is
     * closed either way.
     */
    override fun onConfirm() {
        if (!user.isPremium) {
            billingVM.launchPurchaseFlow()
        }
        PromoDialogs.close(this)
    }

    /**
     * Check if the user is NOT premium.
     *
     * @return **true** if in buy flow; **false** otherwise
     */
    private fun isBuyFlow(): Boolean = !isPremiumUser()

    /**
     * Shows the confetti animation for premium users.
     */
    override fun onStart() {
        super.onStart()
        // confetti is set only by buildPremiumUserDialog, so it stays null when the buy dialog was
        // built. Nothing is shown if there is no context.
        if (isPremiumUser()) {
            val context = context ?: return
            confetti?.show(context)
        }
    }

    /**
     * Check if the user is currently Premium.
     *
     * @return `true` if the user is premium; `false` otherwise
     */
    private fun isPremiumUser() = user.isPremium

    /**
     * Open the premium purchase screen.
     */
    private fun openPurchaseScreen() = (activity as? AppCompatActivity)?.let {
        uiLauncher.showPremiumDialog(it)
    }

    private fun buildPremiumUserDialog(activity: FragmentActivity) : AlertDialog {
        val binding = DataBindingUtil.inflate<PromoPremiumUserBinding>(
            activity.layoutInflater,
            LayoutIds.premiumUser, null, false)

        binding.setUiLauncher(uiLauncher)
        binding.setActivity(activity)
        // The details start hidden.
        binding.setShowDetails(false)

        // Confetti animation, tied to this fragment's lifecycle
        val container = binding.premiumUserConfetti
        // Replaces any Confetti kept from an earlier build of this dialog.
        confetti = Confetti(container, lifecycle)

        return AlertDialog.Builder(activity)
            .setView(binding.root)
            // Purpose of OK is a simple dismissal,
            // as it is just a notification dialog...
            .setPositiveButton(android.R.string.ok, { _, _ ->
                DialogFragmentUtils.dismiss(this)
            })
            .create()
    }

    /**
     * Overrides the standard [PromoDialog.configureDialog] behavior for the buy dialog.
     *
     * When the dialog is shown, the negative and neutral buttons are styled and the neutral
     * button opens the purchase screen.
     */
    override fun configureDialog(dialog: AlertDialog) {
        // The premium user dialog needs no setup here, because its OK button was set in the
        // builder.
        if (isBuyFlow()) {
            // AlertDialog creates its buttons when it is shown, so the styling and the neutral
            // listener are applied in the show listener.
            dialog.setOnShowListener {
                AlertDialogUtils.styleButton(dialog, DialogInterface.BUTTON_NEGATIVE)
                AlertDialogUtils.styleButton(dialog, DialogInterface.BUTTON_NEUTRAL)
                // Setting the listener on the button view replaces AlertDialog's default handler.
                // This press opens the purchase screen without dismissing the dialog.
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener {
                    openPurchaseScreen()
                }
            }
        }
    }

    /**
     * Overrides the standard [PromoDialog.onCreateDialog] behavior to
     * add analytics tracking when launching the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Tracked on every onCreateDialog call, so a recreated dialog logs another launch. The
        // event follows the tier at this moment.
        premiumDialogAnalytics.trackDialogLaunched(
            if (isPremiumUser()) {
                PremiumDialogAnalytics.DialogEvent.PremiumUserDialogLaunched
            } else {
                PremiumDialogAnalytics.DialogEvent.PremiumBuyDialogLaunched
            }
        )

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Logs which kind of premium dialog was launched.
     *
     * @param firebaseAnalytics The Firebase analytics instance.
     */
    class PremiumDialogAnalytics(firebaseAnalytics: FirebaseAnalytics) : AnalyticsTracker(firebaseAnalytics) {
        /**
         * Event types for the premium dialog.
         */
        enum class DialogEvent {
            /**
             * The buy dialog was launched for a user without premium.
             */
            PremiumBuyDialogLaunched,
            /**
             * The dialog for a premium user was launched.
             */
            PremiumUserDialogLaunched
        }

        /**
         * Logs the launch of a premium dialog.
         *
         * @param event
         *      The premium dialog event type, logged by its name.
         */
        fun trackDialogLaunched(event: DialogEvent) = logEvent(event.name, Bundle())
    }

    /**
     * Holds the confetti animation of the premium user dialog.
     */
    private var confetti: Confetti? = null
}
