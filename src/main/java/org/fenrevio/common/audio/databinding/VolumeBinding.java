/*
 * Abstract binding for the volume layout that holds the seek bar view and the VolumeManager it
 * shows; its subclass supplies setVolumeManager and keeps the bar in step with the manager.
 */
package org.fenrevio.common.audio.databinding;

import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.volume.VolumeManager;

/** Binding of fragment_volume: the app volume's seek bar bound to a VolumeManager. */
public abstract class VolumeBinding extends ViewDataBinding {

    public final SeekBar volumeSeekBar;

    /**
     * Written by the subclass's setVolumeManager and read by its seek bar listener and by
     * getVolumeManager.
     */
    protected VolumeManager mVolumeManager;

    protected VolumeBinding(Object _bindingComponent, View _root, int _localFieldCount, SeekBar volumeSeekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.volumeSeekBar = volumeSeekBar;
    }

    public abstract void setVolumeManager(VolumeManager volumeManager);

    public VolumeManager getVolumeManager() {
        return mVolumeManager;
    }
}
