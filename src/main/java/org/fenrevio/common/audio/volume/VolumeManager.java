package org.fenrevio.common.audio.volume;

import timber.log.Timber;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import org.fenrevio.common.audio.AudioEvents;
import org.fenrevio.common.components.util.DeviceInfo;
import org.fenrevio.common.components.util.VolumeController;
import org.fenrevio.common.components.localstorage.LocalStorage;

/**
 * Keeps an app-level volume separate from the OS volume. It pushes that volume while the app is
 * active and puts the OS level back on pause.
 */
public class VolumeManager extends BaseObservable {

    public interface VolumeListener {
        void onVolumeChanged(int volume);
    }

    private final VolumeController volumeController;
    private final ContentResolver resolver;
    private final LocalStorage storage;
    private final List<VolumeListener> listeners = new ArrayList<>();

    private final VolumeListener listener = volume -> {
        notifyListeners(volume);
    };

    /**
     * new Handler() binds to the constructing thread's Looper, so this object must be built on a
     * Looper thread. The observed URI covers all system settings, so changes other than volume
     * also arrive here.
     */
    private final ContentObserver volumeObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            Timber.i("Audio Event - Volume Changed");
            super.onChange(selfChange);
            VolumeManager.this.onSystemVolumeChanged();
        }
    };

    private int volume; // current gain - initialized in constructor
    private int systemVolume; // volume set in the OS before we've started the application

    public VolumeManager(VolumeController volumeController, ContentResolver resolver, LocalStorage storage) {
        this.volumeController = volumeController;
        this.resolver = resolver;
        this.storage = storage;
        // Captured before restoreVolume changes the OS volume, so pause() can put this value back.
        this.systemVolume = volumeController.getVolume(); // save whatever the system volume starts out at
        restoreVolume();
    }

    /**
     * The form the DI provides: the content resolver comes from deviceInfo, and listener hears every
     * stored change of the app volume.
     */
    public VolumeManager(VolumeController volumeController, DeviceInfo deviceInfo, LocalStorage storage, VolumeListener listener) {
        this(volumeController, deviceInfo.getContentResolver(), storage);
        addListener(listener);
    }

    private void applyVolume(int volume, boolean force) {
        // force re-pushes an unchanged value, for when something else may have altered the OS
        // volume in the meantime.
        if (force || getVolume() != volume) {
            this.volume = volume;
            notifyPropertyChanged(AudioEvents.volume);
            volumeController.setVolume(volume);
        }
    }

    private void syncWithSystem() {
        int newVolume = volumeController.getVolume();
        // Ignores settings changes that left the volume as it was.
        if (getVolume() != newVolume) {
            setVolume(newVolume);
        }
    }

    private void unregisterObserver() {
        resolver.unregisterContentObserver(volumeObserver);
    }

    private int defaultVolume() {
        // For example, a max of 15 gives floor(8.85) = 8.
        double percent = 0.59;
        return (int) Math.floor(volumeController.getMaxVolume() * percent);
    }

    private void notifyListeners(int volume) {
        for (VolumeListener listenerItem : listeners) {
            listenerItem.onVolumeChanged(volume);
        }
    }

    private void registerObserver() {
        resolver.registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
    }

    public void restoreVolume() {
        setVolume(loadStoredVolume());
    }

    /**
     * Falls back to defaultVolume() when nothing has been stored yet.
     */
    int loadStoredVolume() {
        return storage.getInt("app_volume", defaultVolume());
    }

    // sets the app volume to the provided value and applies it to the system volume
    public void setVolume(int volume) {
        applyVolume(volume, false);
    }

    // reapplies the app volume and starts observing system volume changes
    public void resume() {
        // set the app's volume back to what it was when the app was last active
        applyVolume(volume, true);
        registerObserver();
    }

    // When the app is no longer the current active app then we should return the OS volume
    public void pause() {
        // Saved before the OS volume is restored, so the stored value is the app's own level and
        // not the system's.
        saveVolume();

        // on pause return the volume back to the volume that it was when we initialized this class
        volumeController.setVolume(systemVolume);
        unregisterObserver();
    }

    public void saveVolume() {
        storeVolume(getVolume());
    }

    void storeVolume(int volume) {
        // Writes and notifies only when the stored value changes, not on every setVolume.
        if (loadStoredVolume() != volume) {
            storage.putInt("app_volume", volume);
            Timber.d("stored app volume: %d", volume);
            this.listener.onVolumeChanged(volume);
        }
    }

    public void onSystemVolumeChanged() {
        syncWithSystem();
    }

    public void addListener(VolumeListener volumeListener) {
        // A null or duplicate listener throws. Listeners cannot be removed.
        if (volumeListener == null || listeners.contains(volumeListener)) {
            throw new IllegalStateException();
        }
        listeners.add(volumeListener);
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVolume() {
        return volumeController.getMaxVolume();
    }
}
