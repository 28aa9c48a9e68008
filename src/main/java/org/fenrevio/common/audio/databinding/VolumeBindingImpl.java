/*
 * Keeps a seek bar and a VolumeManager in step both ways. Setting the manager, or a property
 * change reported by it, sets dirty bits and asks for a rebind. executeBindings takes and clears
 * those bits, then copies the manager's max and volume to the bar. The listener set in the
 * constructor sends only user drags back to the manager.
 */
package org.fenrevio.common.audio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.BR;
import org.fenrevio.common.audio.volume.VolumeManager;

/**
 * Dirty bits: 0x1 volumeManager object, 0x2 its volume, 0x4 full rebind. The seek bar's max and
 * progress follow the manager; a drag by the user sets the manager's volume.
 */
public class VolumeBindingImpl extends VolumeBinding {

    private final LinearLayout mboundView0;
    /**
     * All bits start set, so a rebind is pending from construction; invalidateAll in the
     * constructor then replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VolumeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private VolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (SeekBar) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.volumeSeekBar.setTag(null);
        this.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                VolumeManager volumeManager = mVolumeManager;
                // fromUser skips the setProgress calls made by executeBindings, so a rebind never
                // writes the volume back to the manager.
                if (fromUser && volumeManager != null) {
                    volumeManager.setVolume(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.volumeManager == variableId) {
            setVolumeManager((VolumeManager) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVolumeManager(VolumeManager volumeManager) {
        updateRegistration(0, volumeManager);
        this.mVolumeManager = volumeManager;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.volumeManager);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                // A volume change sets 0x2 and any other manager property sets 0x1;
                // executeBindings treats every bit alike and refreshes both max and progress.
                mDirtyFlags |= fieldId == BR.volume ? 0x2L : 0x1L;
            }
            return fieldId == BR._all || fieldId == BR.volume;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VolumeManager volumeManager = mVolumeManager;
        // The mask 0x7 tests all three bits; with a null manager the bits are still cleared and
        // the bar keeps its old values.
        if ((dirtyFlags & 0x7L) != 0 && volumeManager != null) {
            // Max goes first so that progress is not clamped by the old max: going from max 10 to
            // max 15 with volume 12, setting progress first would leave it at 10.
            volumeSeekBar.setMax(volumeManager.getMaxVolume());
            volumeSeekBar.setProgress(volumeManager.getVolume());
        }
    }
}
