/*
 * Binds the DebugPromoDialog base to this app's Feature and PromoRemoteConfig types, and adds no
 * members.
 */
package org.fenrevio.shrutibox.viewmodel

import org.fenrevio.common.components.ragasiyam.DebugPromoDialog
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

class PromoViewModel : DebugPromoDialog<Feature, PromoRemoteConfig>()
