/*
 * Supplies NativeKeyStore's three string getters from native code through JNI, passing the context
 * to the base class.
 */
package org.fenrevio.shrutibox.saavi

import android.content.Context
import core.keys.base.NativeKeyStore

class Saavi(context: Context) : NativeKeyStore(context) {

    /**
     * Calling these before their native library is loaded throws UnsatisfiedLinkError.
     */
    external override fun podhuNative(): String
    external override fun podhuKadavuNative(): String
    external override fun podhuUppuNative(): String
}
