package org.fenrevio.shrutibox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.components.databinding.PremiumFetchBinding;
import org.fenrevio.common.components.cloud.CloudState;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;

/**
 * Abstract base for a panel binding. It exposes six views as public final fields and declares
 * setters for the bound variables, which a subclass implements.
 */
public abstract class DialogPremiumBuyBinding extends ViewDataBinding {

    public final MaterialButton premiumButton;
    public final TextView tempoText;
    public final FloatingActionButton playFab;
    public final TextView playIcon;
    public final PremiumFetchBinding seekBarPanel;
    public final TextView tempoValueText;
    protected TrialViewModel mTrialViewModel;
    protected CloudState mCloudState;
    protected BottomSheetTrialStatusViewModel mTrialStatusViewModel;
    protected BillingViewModel mLicenseStatus;
    protected OfferPresenter mPresenter;
    protected PremiumFeaturesViewModel mPremiumFeatures;

    /**
     * localFieldCount goes straight to ViewDataBinding. Of the view arguments only six are stored;
     * the rest are accepted and not kept.
     */
    protected DialogPremiumBuyBinding(Object bindingComponent, View root, int localFieldCount, Guideline guidelineNavigationButton, Guideline guidelinePeekBoundary, ImageView kattaiIcon, TextView labelPlaybackState, MaterialButton premiumButton, TextView tempoText, ImageView tempoValueIcon, TextView tambuKattaiText, FloatingActionButton playFab, TextView tempoUnitText, TextView playIcon, ImageView loseFocusSpace, PremiumFetchBinding seekBarPanel, TextView tempoValueText) {
        super(bindingComponent, root, localFieldCount);
        this.premiumButton = premiumButton;
        this.tempoText = tambuKattaiText;
        this.playFab = playFab;
        this.playIcon = playIcon;
        this.seekBarPanel = seekBarPanel;
        this.tempoValueText = tempoValueText;
    }

    public abstract void setTrialViewModel(TrialViewModel TrialViewModel);

    public abstract void setCloudState(CloudState CloudState);

    public abstract void setTrialStatus(BottomSheetTrialStatusViewModel TrialStatus);

    public abstract void setLicenseStatus(BillingViewModel LicenseStatus);

    public abstract void setPresenter(OfferPresenter Presenter);

    public abstract void setPremiumFeatures(PremiumFeaturesViewModel PremiumFeatures);

    public TrialViewModel getTrialViewModel() {
        return mTrialViewModel;
    }

    public CloudState getCloudState() {
        return mCloudState;
    }

    public BottomSheetTrialStatusViewModel getTrialStatus() {
        return mTrialStatusViewModel;
    }

    public BillingViewModel getLicenseStatus() {
        return mLicenseStatus;
    }

    public OfferPresenter getPresenter() {
        return mPresenter;
    }

    public PremiumFeaturesViewModel getPremiumFeatures() {
        return mPremiumFeatures;
    }
}
