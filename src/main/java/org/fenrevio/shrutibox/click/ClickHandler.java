/*
 * Turns a View click into a callback call that also carries a position fixed at construction, so
 * one callback can serve many views.
 */
package org.fenrevio.shrutibox.click;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    final ClickCallback callback;
    final int position;

    public ClickHandler(ClickCallback clickCallback, int position) {
        this.callback = clickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface ClickCallback {
        void onItemClick(int position, View v);
    }

}
