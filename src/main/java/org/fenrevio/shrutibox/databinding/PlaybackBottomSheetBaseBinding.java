/*
 * Abstract binding for the playback bottom sheet. It exposes five radio buttons and five matching
 * icons for the shorter, short, medium, long and nonstop choices. It also holds three bound
 * variables: a PlaybackTimer, a PremiumFeaturesViewModel and a Context. Subclasses implement the
 * setters, and the getters here read the protected fields directly.
 */
package org.fenrevio.shrutibox.databinding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;

public abstract class PlaybackBottomSheetBaseBinding extends ViewDataBinding {
    public final RadioButton shorterRadio;
    public final RadioButton shortRadio;
    public final RadioButton mediumRadio;
    public final RadioButton longRadio;
    public final RadioButton nonstopRadio;
    public final ImageView shorterIcon;
    public final ImageView shortIcon;
    public final ImageView mediumIcon;
    public final ImageView longIcon;
    public final ImageView nonstopIcon;
    protected PlaybackTimer audioItem;
    protected PremiumFeaturesViewModel viewModel;
    protected Context context;

    /**
     * The two guidelines and the radio group are accepted but not stored; the radio group sits
     * between the medium and long radios in the parameter list, so callers must keep that argument
     * order, and each long list-image parameter is stored under a short icon name.
     */
    protected PlaybackBottomSheetBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline bottomSheetPlaybackBottomLine, androidx.constraintlayout.widget.Guideline bottomSheetPlaybackTopLine, android.widget.RadioButton shorterRadio, android.widget.RadioButton shortRadio, android.widget.RadioButton mediumRadio, android.widget.RadioGroup itemRadioGroup, android.widget.RadioButton longRadio, android.widget.RadioButton nonstopRadio, android.widget.ImageView bottomSheetPlaybackShorterListImage, android.widget.ImageView bottomSheetPlaybackShortListImage, android.widget.ImageView bottomSheetPlaybackMediumListImage, android.widget.ImageView bottomSheetPlaybackLongListImage, android.widget.ImageView bottomSheetPlaybackNonstopListImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shorterRadio = shorterRadio;
        this.shortRadio = shortRadio;
        this.mediumRadio = mediumRadio;
        this.longRadio = longRadio;
        this.nonstopRadio = nonstopRadio;
        this.shorterIcon = bottomSheetPlaybackShorterListImage;
        this.shortIcon = bottomSheetPlaybackShortListImage;
        this.mediumIcon = bottomSheetPlaybackMediumListImage;
        this.longIcon = bottomSheetPlaybackLongListImage;
        this.nonstopIcon = bottomSheetPlaybackNonstopListImage;
    }

    /**
     * ActivityTamburaBinding holds this abstract type as playbackLayout, so these setters are the
     * way to give the sheet its values through that field.
     */
    public abstract void setAudioItem(PlaybackTimer audioItem);

    public abstract void setViewModel(PremiumFeaturesViewModel viewModel);

    public abstract void setContext(Context Context);

    /**
     * Returns whatever the field holds, which is null until a subclass assigns it; the same goes
     * for the two getters below.
     */
    public PlaybackTimer getAudioItem() {
        return audioItem;
    }

    public PremiumFeaturesViewModel getViewModel() {
        return viewModel;
    }

    public Context getContext() {
        return context;
    }
}
