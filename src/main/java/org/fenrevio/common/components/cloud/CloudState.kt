/*
 * Derives a three-way status from two journal flags. It re-announces the journal's taskStatus
 * change as its own BR.taskStatus, so bindings that observe this object refresh when the fetch
 * state changes.
 */
package org.fenrevio.common.components.cloud

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.localstorage.AppInstanceJournal

/**
 * The fetch's status as the journal records it: fetching, else how the last fetch ended.
 */
class CloudState(private val appInstanceJournal: AppInstanceJournal) : BaseObservable() {

    init {
        appInstanceJournal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.taskStatus) notifyPropertyChanged(BR.taskStatus)
            }
        })
    }

    @Bindable
    fun getTaskStatus(): CloudTaskStatus = when {
        appInstanceJournal.isOfferFetching() -> CloudTaskStatus.IN_PROGRESS
        appInstanceJournal.getOfferFetchStatus() -> CloudTaskStatus.SUCCEEDED
        else -> CloudTaskStatus.FAILED
    }
}
