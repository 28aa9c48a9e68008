/*
 * Holds the observed activity through a weak reference that is set at ON_CREATE and cleared at
 * ON_DESTROY. getActivity reads that reference, so it returns null before creation, after
 * destruction, or once the activity has been garbage-collected.
 */
package org.fenrevio.common.components

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import java.lang.ref.WeakReference

/**
 * Keeps the observed activity from ON_CREATE to ON_DESTROY. Subclasses override the hooks they
 * need and call super.
 */
open class DefaultActivityLifecycleObserver : ActivityObserver {
    private var activity: WeakReference<AppCompatActivity>? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate(owner: LifecycleOwner) {
        // If the owner is not an AppCompatActivity, the reference becomes null rather than keeping
        // one from an earlier activity.
        activity = (owner as? AppCompatActivity)?.let { WeakReference(it) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        activity = null
    }

    override fun getActivity(): AppCompatActivity? = activity?.get()
}
