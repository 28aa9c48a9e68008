/*
 * Builds a dynamic proxy for the hidden ISessionController interface and installs it as the binder
 * of both the session token and the session's existing controller. Controller calls then become
 * dispatch calls on the framework MediaSession, with this app's package and pid and uid 0 as the
 * caller.
 */
package org.fenrevio.common.audio.pd

import android.media.session.MediaSession
import android.media.session.MediaSessionManager.RemoteUserInfo
import android.os.Binder
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.session.MediaSessionCompat
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

/**
 * Stands in for the system's media session service, which Robolectric lacks: what a controller
 * of this session sends (play, pause, stop, commands) reaches the session's callback. Controllers
 * made later from the session's token are routed too.
 */
fun routeControllersToSession(session: MediaSessionCompat) {
    val framework = session.mediaSession as MediaSession
    val caller = from(RemoteUserInfo::class.java, RemoteUserInfo(RuntimeEnvironment.getApplication().packageName, 0, 0))
    val binder = Binder()
    // The interface is hidden, so it is loaded by name and reached only through reflection.
    val type = Class.forName("android.media.session.ISessionController")
    val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when (method.name) {
            "play" -> ReflectionHelpers.callInstanceMethod<Any>(framework, "dispatchPlay", caller)
            "pause" -> ReflectionHelpers.callInstanceMethod<Any>(framework, "dispatchPause", caller)
            "stop" -> ReflectionHelpers.callInstanceMethod<Any>(framework, "dispatchStop", caller)
            "sendCommand" -> ReflectionHelpers.callInstanceMethod<Any>(framework, "dispatchCommand", caller,
                from(String::class.java, args[1]), from(Bundle::class.java, args[2]), from(ResultReceiver::class.java, args[3]))
            "asBinder" -> return@newProxyInstance binder
            "equals" -> return@newProxyInstance self === args[0]
            "hashCode" -> return@newProxyInstance binder.hashCode()
        }
        // Every method that does not return early, the dispatch branches included, falls through
        // to a default for its return type. A proxy that returns null for a primitive return type
        // throws.
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            else -> null
        }
    }
    ReflectionHelpers.setField(framework.sessionToken, "mBinder", proxy)
    // The session's existing controller was built before the proxy existed, so its binder field is
    // replaced directly.
    ReflectionHelpers.setField(session.controller.mediaController, "mSessionBinder", proxy)
}
