/*
 * Keeps a UI callback supplied with the current offer presenter. It subscribes to the billing view
 * model's presenter stream and also listens for offer property changes on the newest presenter.
 * bind and dispose share the subscription, listener and presenter fields, and a second bind first
 * drops the earlier subscription.
 */
package org.fenrevio.common.components.offer

import androidx.databinding.Observable
import io.reactivex.disposables.Disposable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.ragasiyam.BillingViewModel

class OfferBinder<PromoType: Enum<PromoType>, C>(private val billingVM: BillingViewModel<PromoType, C>,
                                                 private val inappProductInventory: InappProductInventory
 )
    where C : CloudPromoBase<PromoType, C>
{
    private var disposable: Disposable? = null;

    private var propertyCallback: Observable.OnPropertyChangedCallback? = null

    private var offerPresenter: OfferPresenter? = null

    fun dispose() {

        // Also detaches the property listener, so the last presenter sends no further callbacks.
        disposable?.dispose()

        propertyCallback?.let {
            offerPresenter?.removeOnPropertyChangedCallback(it)
        }


    }

    fun bind(callback: (offerVM: OfferPresenter) -> Unit) {

        disposable?.dispose()

        // Each emitted presenter is passed to the callback at once, and again whenever its offer
        // or all of its properties change. A null stream leaves nothing subscribed, and stream
        // errors are reported as non-fatal.
        disposable = billingVM.getOfferPresenterStream()?.subscribe({ offerVM ->
            callback(offerVM)
            propertyCallback?.let { offerPresenter?.removeOnPropertyChangedCallback(it) }
            propertyCallback = object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    when(propertyId) {
                        BR.offer,
                        BR._all-> callback(offerVM)
                    }
                }
            }
            // The stored callback is replaced on every emission; the earlier one was removed from
            // its presenter above, so dispose removes the latest from the latest presenter.
            offerVM.addOnPropertyChangedCallback(propertyCallback!!)
            offerPresenter = offerVM
        }, { e -> ErrorReporter.reportNonFatal(e, "FOP") })


    }
}
