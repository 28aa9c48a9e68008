/*
 * Declares the abstract binding type for the tambura controls layout. It holds typed references to
 * that layout's views and protected slots for the bound variables, and leaves every setter to a
 * concrete subclass. A subclass passes in the views it located, and the constructor hands the
 * binding component, root and local field count to ViewDataBinding before storing them.
 */
package org.fenrevio.shrutibox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.audio.playback.BusyFlag;
import org.fenrevio.common.audio.playback.PlaybackState;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.audio.tambura.TamburaViewModel;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.common.views.MinableSeekBar;

/**
 * Callers work with this abstract type and set variables through the abstract setters, so they do
 * not depend on the concrete binding class.
 */
public abstract class ContentTamburaIncludeBinding extends ViewDataBinding {

    // variables
    protected BusyFlag playbackHolder;
    /**
     * These protected slots are written by the subclass setters and read when that subclass binds
     * values to the views.
     */
    protected PlaybackState tempoState;
    protected PlaybackTimer playbackState;
    protected TamburaInputs tamburaController;
    protected User licenseStatus;
    protected OfferPresenter presenter;
    protected TrialViewModel trialViewModel;
    // views
    public final TextView swaraSaText2;
    public final FloatingActionButton playbackIcon;
    public final Button tempoDecrementButton;
    public final ImageView kattaiIcon;
    public final MaterialButton premiumButton;
    public final TextView swaraSaText3;
    public final Button tempoIncrementButton;
    public final TextView elapsedText;
    public final TextView remainingText;
    public final TextView swaraSaText1;
    public final ConstraintLayout tamburaInputsLayout;
    public final TextView tempoSpannableText;
    public final ImageView tempoIcon;
    public final TextView tempoValueText;
    public final MinableSeekBar tempoSeekBar;
    public final TextView firstSwaramText;

    protected ContentTamburaIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView swaraSaText2, FloatingActionButton playbackIcon, Guideline guidelinePeekBoundary, Button tempoDecrementButton, ImageView kattaiIcon, MaterialButton premiumButton, TextView swaraSaText3, Button tempoIncrementButton, TextView elapsedText, TextView remainingText, TextView swaraSaText1, ConstraintLayout tamburaInputsLayout, TextView tempoSpannableText, ImageView tempoIcon, TextView tempoValueText, MinableSeekBar tempoSeekBar, TextView firstSwaramText, TextView tempoUnitTextView) {
        // The superclass is initialised first, and the views are only assigned after it.
        super(_bindingComponent, _root, _localFieldCount);
        this.swaraSaText2 = swaraSaText2;
        this.playbackIcon = playbackIcon;
        this.tempoDecrementButton = tempoDecrementButton;
        this.kattaiIcon = kattaiIcon;
        this.premiumButton = premiumButton;
        this.swaraSaText3 = swaraSaText3;
        this.tempoIncrementButton = tempoIncrementButton;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.swaraSaText1 = swaraSaText1;
        this.tamburaInputsLayout = tamburaInputsLayout;
        this.tempoSpannableText = tempoSpannableText;
        this.tempoIcon = tempoIcon;
        this.tempoValueText = tempoValueText;
        this.tempoSeekBar = tempoSeekBar;
        this.firstSwaramText = firstSwaramText;
    }

    /**
     * Each setter is implemented by the concrete binding, which decides how storing a variable
     * marks the views for a rebind.
     */
    public abstract void setPresenter(OfferPresenter presenter);

    public abstract void setTempoState(PlaybackState tempoState);

    public abstract void setPlaybackHolder(BusyFlag playbackHolder);

    public abstract void setPlaybackState(PlaybackTimer playbackState);

    public abstract void setTamburaController(TamburaInputs tamburaController);

    public abstract void setTamburaViewModel(TamburaViewModel tamburaViewModel);

    public abstract void setTrialViewModel(TrialViewModel trialViewModel);

    public abstract void setLicenseStatus(User licenseStatus);
}
