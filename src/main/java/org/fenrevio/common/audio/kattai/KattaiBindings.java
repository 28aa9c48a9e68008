package org.fenrevio.common.audio.kattai;

/**
 * Lets code outside the fragment supply the tuner its views bind to.
 */
public final class KattaiBindings {

    /**
     * Assigns the view model used by the given kattai selection fragment.
     */
    public static void bindTuner(KattaiSelectionBase view, TuningViewModel viewModel) {
        view.tuner = viewModel;
    }

}
