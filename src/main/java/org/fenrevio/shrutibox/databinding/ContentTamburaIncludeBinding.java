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
 * Abstract base for the included tambura content binding. It holds the layout's variables and the
 * views with ids, and a subclass supplies the setters and the code that writes the views.
 */
public abstract class ContentTamburaIncludeBinding extends ViewDataBinding {

    // variables
    protected BusyFlag busyFlag;
    /**
     * Protected so the implementing subclass can read the current values when it writes the views.
     */
    protected PlaybackState playbackState;
    protected PlaybackTimer playbackTimer;
    protected TamburaInputs tamburaInputs;
    protected User user;
    protected OfferPresenter offerPresenter;
    protected TrialViewModel trialViewModel;
    // views
    public final TextView titleText;
    public final FloatingActionButton playFab;
    public final Button startButton;
    public final ImageView iconImage;
    public final MaterialButton materialButton;
    public final TextView statusText;
    public final Button stopButton;
    public final TextView timeText;
    public final TextView remainingText;
    public final TextView durationText;
    public final ImageView leftIcon;
    public final ImageView centerIcon;
    public final ImageView rightIcon;
    public final MinableSeekBar seekBar;
    public final TextView footerText;

    /**
     * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields. The view
     * arguments must arrive in exactly this order from the subclass's bindings array.
     */
    protected ContentTamburaIncludeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, FloatingActionButton playFab, Guideline guidelineEnd, Button startButton, ImageView iconImage, MaterialButton materialButton, TextView statusText, Button stopButton, TextView timeText, TextView remainingText, TextView durationText, ConstraintLayout rootLayout, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon, MinableSeekBar seekBar, TextView footerText, TextView trailingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.playFab = playFab;
        this.startButton = startButton;
        this.iconImage = iconImage;
        this.materialButton = materialButton;
        this.statusText = statusText;
        this.stopButton = stopButton;
        this.timeText = timeText;
        this.remainingText = remainingText;
        this.durationText = durationText;
        this.leftIcon = leftIcon;
        this.centerIcon = centerIcon;
        this.rightIcon = rightIcon;
        this.seekBar = seekBar;
        this.footerText = footerText;
    }

    /**
     * Setters for the layout's variables. The subclass decides which values it observes and which
     * views each one marks for rebinding.
     */
    public abstract void setOfferPresenter(OfferPresenter offerPresenter);

    public abstract void setPlaybackState(PlaybackState playbackState);

    public abstract void setBusyFlag(BusyFlag busyFlag);

    public abstract void setPlaybackTimer(PlaybackTimer playbackTimer);

    public abstract void setTamburaInputs(TamburaInputs tamburaInputs);

    public abstract void setTamburaViewModel(TamburaViewModel tamburaViewModel);

    public abstract void setTrialViewModel(TrialViewModel trialViewModel);

    public abstract void setUser(User user);
}
