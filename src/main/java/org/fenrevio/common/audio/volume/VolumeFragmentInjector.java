/*
 * Static setter that assigns a VolumeManager straight into a VolumeFragment's package-private
 * field.
 */
package org.fenrevio.common.audio.volume;

public final class VolumeFragmentInjector {

    public static void injectVolumeManager(VolumeFragment target, VolumeManager vm){
        target.volumeManager = vm;
    }
}
