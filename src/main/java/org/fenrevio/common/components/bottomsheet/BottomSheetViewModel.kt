/*
 * Decides which bottom sheet should be visible from the cloud fetch status and the user's tier.
 * Whenever either the tier or the task status changes, it announces a new currentSheetName for
 * observers such as BottomSheetManager to read.
 */
package org.fenrevio.common.components.bottomsheet

import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.cloud.CloudState
import org.fenrevio.common.components.cloud.CloudTaskStatus
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier

open class BottomSheetViewModel(private val user: User, private val fetchVM: CloudState) :
    BaseObservable() {

    /**
     * Both callbacks are registered when the object is built and are not removed in this class.
     */
    init {
        user.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.tier) {
                    notifyPropertyChanged(BR.currentSheetName)
                }
            }
        })
        fetchVM.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.taskStatus) {
                    notifyPropertyChanged(BR.currentSheetName)
                }
            }
        })
    }

    /**
     * Examples: IN_PROGRESS gives FETCHING_IN_PROGRESS and FAILED gives CONNECT_TO_INTERNET.
     * SUCCEEDED with a FREE or TRIAL user gives TRIAL_STATUS. SUCCEEDED with a PREMIUM user, or
     * any other status, gives null, which means no sheet is shown.
     */
    open fun getCurrentSheetName(): String? {
        return when (fetchVM.getTaskStatus()) {
            CloudTaskStatus.IN_PROGRESS -> BottomSheetType.FETCHING_IN_PROGRESS.name
            CloudTaskStatus.FAILED -> BottomSheetType.CONNECT_TO_INTERNET.name
            CloudTaskStatus.SUCCEEDED -> if (user.tier != UserTier.PREMIUM) BottomSheetType.TRIAL_STATUS.name else null
            else -> null
        }
    }
}
