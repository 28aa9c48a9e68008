package org.fenrevio.common.components.ragasiyam

import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.DefaultActivityLifecycleObserver

/**
 * Takes a premium user's feedback on the page at the given URL, opened from the observed activity.
 * The presenter tracks the request.
 */
class PremiumFeedback(
    private val uiLauncher: AbstractAboutPresenter,
    premiumAnalytics: PremiumAnalytics
) : DefaultActivityLifecycleObserver() {

    fun show(homepageUrlId: Int) {
        getActivity()?.let { uiLauncher.openUrlFromResource(homepageUrlId, it) }
    }
}
