/*
 * Declares the binding of the premium-buy dialog. Callers reach six views through public final
 * fields. Six bound variables each have an abstract setter and a getter. The getters only read the
 * protected m-fields, which nothing in this class assigns, so their results depend on a subclass's
 * setters and are null until one stores a value.
 */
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
 * Base of the premium-buy dialog binding. It exposes six views as public final fields and declares
 * setters for the bound variables, which a subclass implements.
 */
public abstract class DialogPremiumBuyBinding extends ViewDataBinding {

    /**
     * The view fields are final and set once in the constructor, holding whatever the caller
     * passed.
     */
    public final MaterialButton premiumButton;
    public final TextView premiumBuyOfferTitle;
    public final FloatingActionButton premiumBuyOfferButton;
    public final TextView premiumBuyTrialIntimation;
    /**
     * premiumFetch is a nested binding rather than a view, so the views inside it are reached
     * through that object.
     */
    public final PremiumFetchBinding premiumFetch;
    public final TextView premiumBuyPurchaseDetails;
    /**
     * The fields are protected so that a subclass's setters can write them.
     */
    protected TrialViewModel mTrialViewModel;
    protected CloudState mCloudState;
    protected BottomSheetTrialStatusViewModel mTrialStatusViewModel;
    /**
     * The licenseStatus variable holds the BillingViewModel, matching the licenseStatus name in
     * BR.
     */
    protected BillingViewModel mLicenseStatus;
    protected OfferPresenter mPresenter;
    protected PremiumFeaturesViewModel mPremiumFeatures;

    /**
     * localFieldCount goes straight to ViewDataBinding. Of the view arguments only six are stored;
     * the rest are accepted and not kept.
     */
    protected DialogPremiumBuyBinding(Object bindingComponent, View root, int localFieldCount, Guideline guidelineEnd, Guideline guidelineStart, ImageView premiumBuyArrow, TextView premiumBuyBasicFree, MaterialButton premiumButton, TextView premiumBuyDescription, ImageView premiumBuyLock, TextView premiumBuyOfferTitle, FloatingActionButton premiumBuyOfferButton, TextView premiumBuyTitle, TextView premiumBuyTrialIntimation, ImageView premiumBuyUnlock, PremiumFetchBinding premiumFetch, TextView premiumBuyPurchaseDetails) {
        super(bindingComponent, root, localFieldCount);
        this.premiumButton = premiumButton;
        this.premiumBuyOfferTitle = premiumBuyOfferTitle;
        this.premiumBuyOfferButton = premiumBuyOfferButton;
        this.premiumBuyTrialIntimation = premiumBuyTrialIntimation;
        this.premiumFetch = premiumFetch;
        this.premiumBuyPurchaseDetails = premiumBuyPurchaseDetails;
    }

    public abstract void setTrialViewModel(TrialViewModel TrialViewModel);

    public abstract void setCloudState(CloudState CloudState);

    /**
     * The setter is named after the trialStatus variable, while the value lives in
     * mTrialStatusViewModel, which getTrialStatus returns.
     */
    public abstract void setTrialStatus(BottomSheetTrialStatusViewModel TrialStatus);

    /**
     * The license status is typed as BillingViewModel, so any billing view model can be bound
     * here.
     */
    public abstract void setLicenseStatus(BillingViewModel LicenseStatus);

    public abstract void setPresenter(OfferPresenter Presenter);

    public abstract void setPremiumFeatures(PremiumFeaturesViewModel PremiumFeatures);

    /**
     * Each getter returns the last value a subclass stored, or null before its setter has run.
     */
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
