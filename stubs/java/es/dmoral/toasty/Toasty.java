/*
 * Stand-in for es.dmoral.toasty.Toasty (GrenderG/Toasty, not served by Maven Central): the calls
 * the app makes, each showing a plain Toast with the message.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    /** An informational toast; the caller shows it. */
    public static Toast info(Context context, int message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** A success toast; the caller shows it. */
    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
