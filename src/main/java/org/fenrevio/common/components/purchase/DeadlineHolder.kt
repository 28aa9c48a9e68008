package org.fenrevio.common.components.purchase

import androidx.databinding.BaseObservable
import org.solovyev.android.checkout.Purchase

/**
 * The details of the verified purchase that made the user premium.
 */
class DeadlineHolder(val purchase: Purchase?) : BaseObservable()
