/*
 * Chooses the status line and icon label shown in the trial-status bottom sheet, based on the
 * user's tier. Premium and trial users get the unlocked label with an open-lock icon, and free
 * users get the locked label. The text comes from string resources, except for trial users, whose
 * text comes from the trial view model.
 */
package org.fenrevio.shrutibox.premium

import android.content.Context
import android.text.SpannableString
import common.ui.text.span.IconSpans
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.shrutibox.R

class BottomSheetTrialStatusViewModel(context: Context, user: User,
                                      trialStatus: TrialViewModel)
    : org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel(
        context,
        user,
        trialStatus
) {

    /**
     * A `when` used as an expression must be exhaustive, so these branches cover every UserTier
     * value and no fallback is needed.
     */
    override fun getIntimationSpannable(): SpannableString {
        return when (user.tier) {
            UserTier.PREMIUM, UserTier.TRIAL ->
                return premiumSpannable
            UserTier.FREE ->
                return premiumOffSpannable
        }
    }

    override fun getIntimationText(): String {
        return when (user.tier) {
            UserTier.PREMIUM -> context.getString(R.string.premium_on_intimation)
            // Trial users get dynamic text from the trial view model instead of a fixed string,
            // unlike the other two tiers.
            UserTier.TRIAL -> trialStatus.getTrialStatusText()
            UserTier.FREE -> context.getString(R.string.premium_off_intimation)
        }
    }

    /**
     * This getter has no backing field, so the spannable is rebuilt on each read.
     */
    private val premiumOffSpannable: SpannableString
        get() {
            // The `!!` throws a NullPointerException if no activity is available, for example when
            // this is read before the sheet is attached.
            val activity = getActivity()!!
            return IconSpans.iconSpannable(activity,
                    R.string.premium_off_status,
                    R.string.lock_icon_placeholder,
                    R.drawable.ic_lock_solid,
                    iconScale = 0.5f)
        }

    private val premiumSpannable: SpannableString
        get() {
            val activity = getActivity()!!
            return IconSpans.iconSpannable(activity,
                    R.string.premium_on_status,
                    R.string.unlock_icon_placeholder,
                    R.drawable.ic_lock_open_solid,
                    iconScale = 0.5f)
        }

}
