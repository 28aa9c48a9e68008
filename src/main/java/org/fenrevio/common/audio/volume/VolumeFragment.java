/*
 * Shows the volume layout through data binding and hands it the injected VolumeManager on each
 * resume. Injection happens in onAttach, and the binding lives only between onCreateView and
 * onDestroyView.
 */
package org.fenrevio.common.audio.volume;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import org.fenrevio.common.audio.AppResources;
import org.fenrevio.common.audio.databinding.VolumeBinding;

public class VolumeFragment extends Fragment {

    VolumeManager volumeManager;

    private VolumeBinding binding;

    private void bindViewModel() {
        binding.setVolumeManager(volumeManager);
    }

    @Override
    public void onAttach(Context context) {
        // Fills volumeManager before super.onAttach runs, so it is set before any view is created.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, AppResources.fragment_volume, parent, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the destroyed view be freed; onCreateView makes a new one
        // before the next resume.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        bindViewModel();
    }
}
