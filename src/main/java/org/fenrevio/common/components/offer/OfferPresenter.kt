package org.fenrevio.common.components.offer

import android.text.SpannableString
import androidx.databinding.BaseObservable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.Date
import java.util.Locale
import org.fenrevio.common.components.DrawableIds
import org.fenrevio.common.components.billing.ProductConfig

/**
 * The offer as the screens show it: displayed while it runs, its title, button icon and
 * description. Every change re-notifies all its properties.
 */
class OfferPresenter(private val productConfig: ProductConfig) : BaseObservable(), LifecycleObserver {
    private var offer: Offer = Offer.getNullOffer()

    fun setOffer(offer: Offer) {
        this.offer = offer
        notifyChange()
    }

    fun getOffer(): Offer = offer

    /** Shown while the offer runs. */
    fun isDisplayed(): Boolean = !offer.isNullOffer && offer.endDate()?.after(Date()) == true

    /** The premium on offer is bought once and kept, not subscribed to. */
    fun isForever(): Boolean = productConfig.subscriptionSkus.isEmpty()

    fun getTitle(): SpannableString =
        SpannableString(String.format(Locale.ENGLISH, "%d%% off", offer.percentage()))

    fun getButtonIcon(): Int = DrawableIds.ic_offer

    fun getButtonContentDescription(): String =
        String.format(Locale.ENGLISH, "Premium at %d%% off", offer.percentage())

    /** The offer may have ended while the screen was away. */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        notifyChange()
    }
}
