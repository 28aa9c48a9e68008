package org.fenrevio.common.components.activity

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import javax.inject.Inject
import org.fenrevio.common.components.AnalyticsTracker
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.ButtonIds
import org.fenrevio.common.components.appinfo.AppInfo
import org.fenrevio.common.components.base.PromoLauncher
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.ragasiyam.BasePremiumActivity

/**
 * A premium activity with an options menu: its premium item and button open the premium screen,
 * its support and about items go to the app's presenter.
 */
abstract class PromoActivityBase<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>> :
    BasePremiumActivity<PromoType, C>() {

    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var appInfo: AppInfo
    @Inject lateinit var promoLauncher: PromoLauncher

    private val menuHandler by lazy { AppMenuHandler(uiLauncher) }

    fun appMenuHandler(): AppMenuHandler = menuHandler

    fun appInfo(): AppInfo = uiLauncher.appInfo

    fun premiumClickHandler(): View.OnClickListener = View.OnClickListener { menuHandler.showPremium(this) }

    inner class AppMenuHandler(private val presenter: AbstractAboutPresenter) {
        /** The items the presenter's onMenuItemSelected routes. */
        private val routedItems = setOf(ButtonIds.about, ButtonIds.feedbackMenu, ButtonIds.premiumFeedback,
            ButtonIds.feedback, ButtonIds.emptyEmail, ButtonIds.share, ButtonIds.help, ButtonIds.shareFrom,
            ButtonIds.dialog, ButtonIds.settings)

        fun showPremium(activity: Activity): Boolean {
            presenter.showPremiumDialog(activity as AppCompatActivity)
            return true
        }

        /** Routes a support or about item; false for an item the presenter does not route. */
        fun handleMenuItem(itemId: Int, activity: Activity, appInfo: AppInfo): Boolean {
            if (itemId !in routedItems) return false
            presenter.onMenuItemSelected(itemId, activity as AppCompatActivity, premiumFeedback)
            return true
        }
    }
}
