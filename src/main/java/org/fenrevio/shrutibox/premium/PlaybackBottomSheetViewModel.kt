/*
 * Makes the bottom sheet switch to the "playback" sheet for premium users, or whenever playback is
 * busy. It listens to the busy flag so that data binding re-reads the sheet name each time that
 * flag changes.
 */
package org.fenrevio.shrutibox.premium

import androidx.databinding.Observable
import org.fenrevio.common.audio.playback.BusyFlag
import org.fenrevio.common.components.bottomsheet.BottomSheetViewModel
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.shrutibox.BR

class PlaybackBottomSheetViewModel(private val user: User,
                            fetchVM: CloudState,
                            private val playbackStatus: BusyFlag)
    : BottomSheetViewModel(user, fetchVM) {

    /**
     * Only a non-premium user with idle playback falls through to the base class's choice. Premium
     * users, or anyone while playback is busy, always get "playback".
     */
    override fun getCurrentSheetName(): String? {
        if (user.tier != UserTier.PREMIUM && !playbackStatus.busy.get())
            return super.getCurrentSheetName()
        else
            return "playback"
    }

    init {
        // Without this callback, a change in the busy flag would not refresh the bound sheet name
        // until some other property changed.
        playbackStatus.busy.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                notifyPropertyChanged(BR.currentSheetName)
            }
        })
    }
}
