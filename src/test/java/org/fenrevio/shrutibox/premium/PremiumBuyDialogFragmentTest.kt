/*
 * Shows the premium buy dialog in a bare host activity and checks its two layouts. The host's
 * injector hands the dialog to a PremiumKit, which must be set on the host before the launcher
 * shows the dialog. For a free user, buy requests a bind to Play's billing service and the user
 * stays free. For a user granted premium, the thank-you layout appears without a buy button.
 */
package org.fenrevio.shrutibox.premium

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import org.fenrevio.common.components.ragasiyam.PremiumKit
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.shrutibox.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PremiumBuyDialogFragmentTest {

    /** A host as the tambura screen is one: its injector sets the dialog's members. */
    class Host : AppCompatActivity(), HasAndroidInjector {
        lateinit var kit: PremiumKit
        /**
         * AndroidInjector is a single-method interface; the cast fails for anything other than the
         * premium dialog injected through this host.
         */
        override fun androidInjector() = AndroidInjector<Any> { kit.inject(it as PremiumBuyDialogFragment) }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun showDialog(kit: PremiumKit): Pair<Host, View> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // The kit must be set before show, since the injector reads the lateinit kit when the
        // dialog is injected.
        host.kit = kit
        kit.billingVM.initialize(host, true)
        kit.launcher.show(host.supportFragmentManager)
        idle()
        // The cast fails if no fragment, or one of another type, sits under the "premium_dialog"
        // tag.
        val dialog = host.supportFragmentManager.findFragmentByTag("premium_dialog") as PremiumBuyDialogFragment
        // The dialog's window decor view is what the tests search for the layout's views.
        return host to dialog.requireDialog().window!!.decorView
    }

    @Test
    fun buyStartsCheckoutsPurchaseFlowAndWithoutPlayTheUserStaysFree() {
        val kit = PremiumKit(app, "buy")
        val (_, dialog) = showDialog(kit)
        // Checkout's start asked for Play's billing service; only the purchase's own request counts.
        while (shadowOf(app).nextStartedService != null) { }

        dialog.requireViewById<View>(R.id.premium_buy_button).performClick()
        idle()

        // nextStartedService removes from the queue, so after the drain above this is the first
        // request made by the buy click.
        val request = shadowOf(app).nextStartedService
        assertEquals("com.android.vending.billing.InAppBillingService.BIND", request!!.action)
        assertEquals("com.android.vending", request.`package`)
        // The bind is only requested; with no service answering it, the tier, purchase flag and
        // purchase details stay unset.
        assertEquals(UserTier.FREE, kit.user.tier)
        assertFalse(kit.journal.isPremiumPurchased())
        assertNull(kit.billingVM.getPurchaseDetails())
    }

    @Test
    fun aPremiumUserGetsTheThankYouLayout() {
        val kit = PremiumKit(app, "thanks")
        // The grant is written before the dialog is shown, so the dialog picks the thank-you
        // layout from the start.
        kit.journal.setPremiumGranted(true)

        val (_, dialog) = showDialog(kit)

        assertNotNull(dialog.findViewById(R.id.premium_user_confetti))
        assertNull(dialog.findViewById(R.id.premium_buy_button))
    }
}
