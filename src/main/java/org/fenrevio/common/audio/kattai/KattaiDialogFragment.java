/*
 * A dialog for picking a kattai, built on the shared selection UI. It adds a toolbar, a reset
 * button, a fine-tune picker and buttons to step the fine tune up or down. inflateBinding stores
 * the fragment binding, and setupViews wires the toolbar, the picker and the buttons before
 * calling the base bindView. Every user change goes to the TuningViewModel and is then reported
 * through notifyChanged. On dismiss, every listener is cleared and the host activity is told if it
 * is a DismissListener.
 */
package org.fenrevio.common.audio.kattai;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import core.android.app.util.FragmentNavigation;
import core.android.app.util.ToolbarHelper;

import kotlin.Unit;

import org.fenrevio.common.audio.AppResources;
import org.fenrevio.common.audio.databinding.KattaiBinding;
import org.fenrevio.common.audio.databinding.KattaiFragmentBinding;
import org.fenrevio.common.components.AbstractAboutPresenter;
import org.fenrevio.common.components.DismissListener;

public class KattaiDialogFragment extends KattaiSelectionBase {

    private KattaiFragmentBinding binding;

    /**
     * Reloads the last stored kattai and fine tune, discarding changes made in the dialog. It
     * reports the reloaded values, then closes; the base onPause then saves those reloaded values.
     */
    private void onResetClicked(View view) {
        tuner.reset();
        notifyChanged();
        FragmentNavigation.close(this);
    }

    /**
     * Does nothing while no view model has been assigned. Out-of-range picker values are clamped
     * to -50..50 by setFineTune.
     */
    private void onValueChanged(View picker, int value) {
        if (tuner != null) {
            tuner.setFineTune(value);
            notifyChanged();
        }
    }

    private void onIncrementClicked(View button) {
        if (tuner != null) {
            tuner.increaseFineTune();
            notifyChanged();
        }
    }

    private void onDecrementClicked(View button) {
        if (tuner != null) {
            tuner.decreaseFineTune();
            notifyChanged();
        }
    }

    /**
     * Toolbar navigation callback in Kotlin function form. It closes the fragment and returns null
     * for the Unit result.
     */
    private Unit closeDialog() {
        FragmentNavigation.close(this);
        return null;
    }

    /**
     * Logs the selection event before showing the dialog under the tag "kattai_selection".
     */
    public static void show(FragmentManager fragmentManager, final KattaiAnalytics analytics) {
        analytics.logKattaiSelection();

        AbstractAboutPresenter.showDialogFragment(new KattaiDialogFragment(), fragmentManager, "kattai_selection");
    }

    private void setupToolbar() {
        // The host activity must be an AppCompatActivity, otherwise the cast fails.
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        activity.setSupportActionBar(binding.toolbar);
        ToolbarHelper.setUp(
                binding.toolbar,
                activity.getSupportActionBar(),
                this::closeDialog);
    }

    private void setupResetButton() {
        binding.resetButton.setOnClickListener(this::onResetClicked);
    }

    private void setupListeners() {
        binding.fineTunePicker.setOnValueChangeListener(this::onValueChanged);
        binding.incrementButton.setOnClickListener(this::onIncrementClicked);
        binding.decrementButton.setOnClickListener(this::onDecrementClicked);
    }

    /**
     * Runs from onCreateView after inflateBinding has set binding. If no tuner is assigned yet,
     * nothing is wired, and the dialog shows unbound views.
     */
    @Override
    protected void setupViews() {
        if (tuner != null && binding != null) {
            binding.setTuner(tuner);

            setupToolbar();
            setupListeners();
            bindView();
            setupResetButton();
        }
    }

    @Override
    protected KattaiBinding getBinding() {
        // Returns the nested selection layout, which the base class wires. It is only valid
        // between inflateBinding and onDestroyView.
        return binding.kattaiSelection;
    }

    @Override
    protected ViewDataBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, AppResources.fragment_kattai, container, false);
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot dismiss the dialog, so it closes only through
        // the toolbar or the reset button.
        setCancelable(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view binding so the fragment holds no views after they are destroyed.
        binding = null;
    }

    /**
     * Clears the base and dialog listeners before telling the activity, so no view callback can
     * reach this fragment afterwards.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        unbindListeners();

        binding.toolbar.setNavigationOnClickListener(null);
        binding.resetButton.setOnClickListener(null);
        binding.fineTunePicker.setOnValueChangeListener(null);
        binding.incrementButton.setOnClickListener(null);
        binding.decrementButton.setOnClickListener(null);

        FragmentActivity activity = getActivity();
        if (activity instanceof DismissListener) {
            ((DismissListener) activity).onDialogDismissed(this);
        }
    }
}
