package org.fenrevio.shrutibox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;

/**
 * Base binding for the swaram choice layout. Radios map first to MA1, second to NI3, third to PA
 * and fourth to SA; the first two icons show the lock state of MA1 and NI3, the third that of SA
 * (PA is not gated).
 */
public abstract class SwaramSelectionBinding extends ViewDataBinding {

    public final ImageView firstIcon;


    public final ImageView secondIcon;


    public final ImageView thirdIcon;


    public final RadioButton fourthRadio;
    protected TamburaInputs tamburaModel;
    protected PremiumFeaturesViewModel premiumModel;
    public abstract void setTamburaViewModel(TamburaInputs tamburaViewModel);
    public abstract void setPremiumViewModel(PremiumFeaturesViewModel premiumViewModel);
    public TamburaInputs getTamburaViewModel() {
        return tamburaModel;
    }
    public PremiumFeaturesViewModel getPremiumViewModel() {
        return premiumModel;
    }
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;

    public final RadioButton thirdRadio;

    protected SwaramSelectionBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, Button firstSwaramOk, RadioGroup firstSwaramRadioGroup,
                                     RadioButton radioMa1, RadioButton radioNi3, RadioButton radioPa,
                                     ImageView radioMa1ImageView, ImageView radioNi3ImageView, ImageView textView3,
                                     ImageView radioSaImageView, RadioButton radioSa) {
        // Only the four radios and three icons are kept; the OK button, radio group and textView3
        // image are accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);


        this.firstRadio = radioMa1;

        this.secondRadio = radioNi3;

        this.thirdRadio = radioPa;
        this.firstIcon = radioMa1ImageView;

        this.secondIcon = radioNi3ImageView;

        this.thirdIcon = radioSaImageView;

        this.fourthRadio = radioSa;
    }
}
