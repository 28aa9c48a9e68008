package core.keys.base

import android.content.Context
import com.getkeepsafe.relinker.ReLinker

/**
 * Keys kept in a native library, read through the subclass's native methods. The library is
 * loaded when the store is created.
 */
abstract class NativeKeyStore(context: Context) {

    init {
        ReLinker.loadLibrary(context, LIBRARY)
    }

    abstract fun podhuNative(): String
    abstract fun podhuKadavuNative(): String
    abstract fun podhuUppuNative(): String

    private companion object {
        const val LIBRARY = "saavi"
    }
}
