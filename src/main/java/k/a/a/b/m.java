package k.a.a.b;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/** Resource helpers. */
public final class m {
    private m() {
    }

    /** The colour resource's value, or fallback when the resource is missing. */
    public static int h(Context context, int colorRes, int fallback) {
        try {
            return ContextCompat.getColor(context, colorRes);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
