package org.fenrevio.common.components

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle observer that knows the activity it was created with, between its onCreate and
 * onDestroy.
 */
interface ActivityObserver : LifecycleObserver {
    fun onCreate(owner: LifecycleOwner)
    fun onDestroy()
    fun getActivity(): AppCompatActivity?
}
