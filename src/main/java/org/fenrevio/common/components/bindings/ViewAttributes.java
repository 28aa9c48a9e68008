package org.fenrevio.common.components.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Binding adapters for resource-id attributes: an image from a drawable id (0 clears it), a
 * playback state given as its drawable id, a label given as a string id (read as the view's
 * content description).
 */
public final class ViewAttributes {
    private ViewAttributes() {
    }

    public static void setImageResource(ImageView view, @DrawableRes int resId) {
        if (resId == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(resId);
        }
    }

    public static void setState(ImageView view, @DrawableRes int state) {
        setImageResource(view, state);
    }

    public static void setLabel(View view, @StringRes int label) {
        view.setContentDescription(label == 0 ? null : view.getResources().getString(label));
    }
}
