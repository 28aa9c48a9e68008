/*
 * Binds the premium purchase dialog layout to its trial, billing, cloud, offer and trial-status
 * models, and tracks which inputs changed in a bit mask so each refresh rewrites only the views
 * those inputs affect. Setters and model property callbacks OR bits into dirtyFlags under the
 * instance lock and request a rebind. executeBindings then takes and clears the mask, computes
 * texts and visibilities for the masked groups, writes them to the views, and finally runs the
 * included premium_fetch binding. The cloud task status chooses between the scroll content and the
 * fetch layout, and the offer presenter chooses between the offer views and the purchase details
 * text.
 */
package org.fenrevio.shrutibox.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.components.cloud.CloudState;
import org.fenrevio.common.components.cloud.CloudTaskStatus;
import org.fenrevio.common.components.databinding.PremiumFetchBinding;
import org.fenrevio.common.components.bindings.ViewAttributes;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.purchase.DeadlineHolder;
import org.fenrevio.common.components.ragasiyam.BillingViewModel;
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.shrutibox.BR;
import org.fenrevio.shrutibox.R;
import org.fenrevio.shrutibox.premium.BottomSheetTrialStatusViewModel;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;
import org.solovyev.android.checkout.Purchase;

public class PremiumBuyBindingImpl extends DialogPremiumBuyBinding  {

    /**
     * Records that the root layout (binding slot 0) includes the premium_fetch layout, whose
     * binding is placed in slot 7 of the 16-slot bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no bound expressions, mapped to slots 8 to 15 so the superclass
     * constructor still receives them.
     */
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mboundView0;
    private final ScrollView mboundView1;
    /**
     * Pending-change bits. 0x1 to 0x80 stand for local fields 0 to 7 being replaced or changing as
     * a whole, 0x100 to 0x4000 for single properties of the observed models, and 0x8000 for a full
     * refresh. Every write after construction holds synchronized(this).
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"premium_fetch"}, new int[] {7}, new int[] {R.layout.premium_fetch});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 8);
        sViewsWithIds.put(R.id.guideline_end, 9);
        sViewsWithIds.put(R.id.premium_buy_lock, 10);
        sViewsWithIds.put(R.id.premium_buy_arrow, 11);
        sViewsWithIds.put(R.id.premium_buy_unlock, 12);
        sViewsWithIds.put(R.id.premium_buy_title, 13);
        sViewsWithIds.put(R.id.premium_buy_description, 14);
        sViewsWithIds.put(R.id.premium_buy_basic_free, 15);
    }

    public PremiumBuyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and fills a 16-element array indexed by binding
        // slot, using sIncludes and sViewsWithIds. The private constructor then casts each slot to
        // its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PremiumBuyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of local observable fields and matches the eight cases of onFieldChange.
        // The slot order must follow the superclass constructor parameters; for example, the end
        // guideline comes from slot 9 and the start guideline from slot 8.
        super(bindingComponent, root, 8
                , (Guideline) bindings[9]
                , (Guideline) bindings[8]
                , (ImageView) bindings[11]
                , (TextView) bindings[15]
                , (MaterialButton) bindings[5]
                , (TextView) bindings[14]
                , (ImageView) bindings[10]
                , (TextView) bindings[3]
                , (FloatingActionButton) bindings[4]
                , (TextView) bindings[13]
                , (TextView) bindings[6]
                , (ImageView) bindings[12]
                , (PremiumFetchBinding) bindings[7]
                , (TextView) bindings[2]
                );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags removes the layout-time markers that mapBindings used to find the
        // bound views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.premiumButton.setTag(null);
        this.premiumBuyOfferTitle.setTag(null);
        this.premiumBuyOfferButton.setTag(null);
        this.premiumBuyTrialIntimation.setTag(null);
        // Registers the included premium_fetch binding as contained by this one. Its views are
        // refreshed through executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.premiumFetch);
        this.premiumBuyPurchaseDetails.setTag(null);
        setRootTag(root);
        // Sets only the 0x8000 bit. Every mask tested in executeBindings includes 0x8000, so the
        // first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is pending work if this binding has any dirty bit, or if the included fetch
        // binding has pending bindings of its own.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (premiumFetch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The mask is replaced rather than ORed because 0x8000 alone triggers every block
                // in executeBindings, which makes any other bit redundant.
                dirtyFlags = 32768L;
        }
        // The included layout is invalidated as well, so its own views are rebuilt on the same
        // rebind.
        premiumFetch.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTrialViewModel((TrialViewModel) object, fieldId);
            case 1 :
                return onChangeLicenseStatus((BillingViewModel) object, fieldId);
            case 2 :
                return onChangePremiumFeatures((PremiumFeaturesViewModel) object, fieldId);
            case 3 :
                return onChangeCloudState((CloudState) object, fieldId);
            case 4 :
                return onChangePurchaseDetails((DeadlineHolder) object, fieldId);
            case 5 :
                return onChangeFetchLayout((PremiumFetchBinding) object, fieldId);
            case 6 :
                return onChangePresenter((OfferPresenter) object, fieldId);
            case 7 :
                return onChangeTrialStatusViewModel((BottomSheetTrialStatusViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole object changed and sets the same bit as its setter. Property 38
     * sets 0x100, which only the forever mask 0x8101 tests, so only the button text and the trial
     * intimation visibility are refreshed.
     */
    private boolean onChangeTrialViewModel(TrialViewModel TrialViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change (0x2) and property 84 (0x10) both belong to mask 0x8012, so either one
     * recomputes the purchase details text.
     */
    private boolean onChangeLicenseStatus(BillingViewModel LicenseStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePremiumFeatures(PremiumFeaturesViewModel PremiumFeatures, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Task status changes set 0x200. Together with 0x8 this forms mask 0x8208 for the scroll/fetch
     * visibility swap. The fetch layout's own cloudState variable follows only 0x8, through mask
     * 0x8008.
     */
    private boolean onChangeCloudState(CloudState CloudState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.taskStatus) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets the same 0x10 bit as license property 84, so a change inside the observed details
     * object rewrites the purchase details text.
     */
    private boolean onChangePurchaseDetails(DeadlineHolder PurchaseDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFetchLayout(PremiumFetchBinding FetchLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each presenter property has its own bit, so a change refreshes only the views that depend on
     * it. For example, property 81 sets 0x800, which is in the title mask 0x8840 but not in the
     * icon (0x9040), description (0xa040) or visibility (0x8440) masks.
     */
    private boolean onChangePresenter(OfferPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 81) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Property 145 sets 0x4000, which only the trial text mask 0xc080 covers.
     */
    private boolean onChangeTrialStatusViewModel(BottomSheetTrialStatusViewModel TrialStatusViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so changes that arrive during this pass
        // set new bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model fields are read once into locals, so the whole pass works from one set of
        // references.
        DeadlineViewModel trialModel = mTrialViewModel;
        BillingViewModel licenseStatus = mLicenseStatus;
        CloudState cloudState = mCloudState;
        OfferPresenter offerPresenter = mPresenter;
        org.fenrevio.common.components.bottomsheet.BottomSheetTrialStatusViewModel trialStatusViewModel = mTrialStatusViewModel;
        int offerVisibility = 0;
        int foreverVisibility;
        String premiumButtonText;

        // Mask 0x8101 covers the trial model object, its property 38, and full refresh. A null
        // model counts as not forever: the button shows premium_buy_action and the trial
        // intimation becomes GONE.
        if ((dirtyFlags & 0x8101L) != 0) {
            boolean forever;
            if (trialModel != null) {
                forever = trialModel.isForever();
            } else {
                forever = false;
            }
            if (forever) {
                dirtyFlags |= 0x800000L;
                dirtyFlags |= 0x8000000L;
            } else {
                dirtyFlags |= 0x400000L;
                dirtyFlags |= 0x4000000L;
            }
            foreverVisibility = forever ? View.VISIBLE : View.GONE;
            premiumButtonText = forever ? this.premiumButton.getResources().getString(R.string.premium_buy_forever_action) : this.premiumButton.getResources().getString(R.string.premium_buy_action);
        } else {
            premiumButtonText = null;
            foreverVisibility = 0;
        }

        String licenseStatusPurchaseDetailsPurchaseTime;
        // Follows license status to purchase details to purchase. A null at any step gives null
        // text, which clears the purchase details view; otherwise the text is the purchase's
        // orderId.
        if ((dirtyFlags & 0x8012L) != 0) {
            DeadlineHolder licenseStatusPurchaseDetails;
            if (licenseStatus != null) {
                licenseStatusPurchaseDetails = licenseStatus.getPurchaseDetails();
            } else {
                licenseStatusPurchaseDetails = null;
            }
            // the purchase details are observed separately as local field 4
            updateRegistration(4, licenseStatusPurchaseDetails);
            Purchase licenseStatusPurchaseDetailsPurchase;
            if (licenseStatusPurchaseDetails != null) {
                licenseStatusPurchaseDetailsPurchase = licenseStatusPurchaseDetails.getPurchase();
            } else {
                licenseStatusPurchaseDetailsPurchase = null;
            }
            if (licenseStatusPurchaseDetailsPurchase != null) {
                licenseStatusPurchaseDetailsPurchaseTime = licenseStatusPurchaseDetailsPurchase.orderId;
            } else {
                licenseStatusPurchaseDetailsPurchaseTime = null;
            }
        } else {
            licenseStatusPurchaseDetailsPurchaseTime = null;
        }

        int cloudStateCloudSuccessGLOBALVISIBLE;
        int cloudStateCloudSuccessGLOBALGONE;
        // Only CloudTaskStatus.SUCCEEDED shows the scroll content. Any other status, or a null
        // cloud state, hides it and shows the fetch layout, so exactly one of the two is visible.
        if ((dirtyFlags & 0x8208L) != 0) {
            CloudTaskStatus cloudStatus;
            if (cloudState != null) {
                cloudStatus = cloudState.getTaskStatus();
            } else {
                cloudStatus = null;
            }
            boolean cloudSuccess = cloudStatus == CloudTaskStatus.SUCCEEDED;
            boolean cloudNotSuccess = cloudStatus != CloudTaskStatus.SUCCEEDED;
            dirtyFlags |= cloudSuccess ? 0x200000L : 0x100000L;
            dirtyFlags |= cloudNotSuccess ? 0x2000000L : 0x1000000L;
            cloudStateCloudSuccessGLOBALVISIBLE = cloudSuccess ? View.VISIBLE : View.GONE;
            cloudStateCloudSuccessGLOBALGONE = cloudNotSuccess ? View.VISIBLE : View.GONE;
        } else {
            cloudStateCloudSuccessGLOBALGONE = 0;
            cloudStateCloudSuccessGLOBALVISIBLE = 0;
        }

        SpannableString offerPresenterTitle;
        int purchaseDetailsVisibility;
        int offerPresenterButtonIcon;
        String offerPresenterContentDescription;
        // 0xbc40 is the union of the four presenter sub-masks below, so the presenter is read only
        // when at least one of its views is due. Each getter runs only when its own bit, 0x40 or
        // 0x8000 is set; a null presenter gives icon 0, null description and null title.
        if ((dirtyFlags & 0xbc40L) != 0) {
            if ((dirtyFlags & 0x9040L) != 0 && offerPresenter != null) {
                offerPresenterButtonIcon = offerPresenter.getButtonIcon();
            } else {
                offerPresenterButtonIcon = 0;
            }
            if ((dirtyFlags & 0xa040L) != 0 && offerPresenter != null) {
                offerPresenterContentDescription = offerPresenter.getButtonContentDescription();
            } else {
                offerPresenterContentDescription = null;
            }
            // The offer views and the purchase details are complementary. A displayed offer shows
            // the title and button and hides the purchase details; a null presenter counts as not
            // displayed, so the purchase details become visible.
            if ((dirtyFlags & 0x8440L) != 0) {
                boolean displayed;
                if (offerPresenter != null) {
                    displayed = offerPresenter.isDisplayed();
                } else {
                    displayed = false;
                }
                dirtyFlags |= displayed ? 0x20000L : 0x10000L;
                offerVisibility = displayed ? View.VISIBLE : View.GONE;
                boolean notDisplayed = !displayed;
                dirtyFlags |= notDisplayed ? 0x80000L : 0x40000L;
                purchaseDetailsVisibility = notDisplayed ? View.VISIBLE : View.GONE;
            } else {
                purchaseDetailsVisibility = 0;
            }
            if ((dirtyFlags & 0x8840L) != 0 && offerPresenter != null) {
                offerPresenterTitle = offerPresenter.getTitle();
            } else {
                offerPresenterTitle = null;
            }
        } else {
            offerPresenterTitle = null;
            offerVisibility = 0;
            purchaseDetailsVisibility = 0;
            offerPresenterButtonIcon = 0;
            offerPresenterContentDescription = null;
        }

        // The trial text depends on the trial status model object (0x80), its property 145
        // (0x4000), and full refresh (0x8000).
        long trialTextFlags = dirtyFlags & 0xc080L;
        String trialStatusViewModelTrialIntimationText = trialTextFlags != 0 && trialStatusViewModel != null ? trialStatusViewModel.getTrialIntimationText() : null;

        // Each write below is guarded by the same mask as the computation that produced its value,
        // so a local left at its default 0 or null is never written to a view.
        if ((dirtyFlags & 0x8208L) != 0) {
            this.mboundView1.setVisibility(cloudStateCloudSuccessGLOBALVISIBLE);
            this.premiumFetch.getRoot().setVisibility(cloudStateCloudSuccessGLOBALGONE);
        }
        // premiumBuyTrialIntimation has two writers: this block sets its visibility from the trial
        // model, the trial-text block below sets its text.
        if ((dirtyFlags & 0x8101L) != 0) {
            TextViewBindingAdapter.setText(this.premiumButton, premiumButtonText);
            this.premiumBuyTrialIntimation.setVisibility(foreverVisibility);
        }
        if ((dirtyFlags & 0x8840L) != 0) {
            TextViewBindingAdapter.setText(this.premiumBuyOfferTitle, offerPresenterTitle);
        }
        if ((dirtyFlags & 0x8440L) != 0) {
            this.premiumBuyOfferTitle.setVisibility(offerVisibility);
            this.premiumBuyOfferButton.setVisibility(offerVisibility);
            this.premiumBuyPurchaseDetails.setVisibility(purchaseDetailsVisibility);
        }
        if ((dirtyFlags & 0x9040L) != 0) {
            ViewAttributes.setImageResource(this.premiumBuyOfferButton, offerPresenterButtonIcon);
        }
        // setContentDescription needs API level 4, hence the build SDK check.
        if ((dirtyFlags & 0xa040L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.premiumBuyOfferButton.setContentDescription(offerPresenterContentDescription);
        }
        if (trialTextFlags != 0) {
            TextViewBindingAdapter.setText(this.premiumBuyTrialIntimation, trialStatusViewModelTrialIntimationText);
        }
        if ((dirtyFlags & 0x8008L) != 0) {
            // Hands the same cloud state to the included layout's variable so the fetch view can
            // render it.
            this.premiumFetch.setCloudState(cloudState);
        }
        if ((dirtyFlags & 0x8012L) != 0) {
            TextViewBindingAdapter.setText(this.premiumBuyPurchaseDetails, licenseStatusPurchaseDetailsPurchaseTime);
        }
        // Runs the included binding's pending work in this same pass, after this layout's views
        // are set.
        ViewDataBinding.executeBindingsOn(this.premiumFetch);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.trialViewModel == variableId) {
            setTrialViewModel((TrialViewModel) variable);
        } else if (BR.licenseStatus == variableId) {
            setLicenseStatus((BillingViewModel) variable);
        } else if (BR.premiumFeatures == variableId) {
            setPremiumFeatures((PremiumFeaturesViewModel) variable);
        } else if (BR.cloudState == variableId) {
            setCloudState((CloudState) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OfferPresenter) variable);
        } else if (BR.trialStatusViewModel == variableId) {
            setTrialStatus((BottomSheetTrialStatusViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTrialViewModel(TrialViewModel TrialViewModel) {
        // updateRegistration moves the property listener from the previous model to the new one
        // under local field 0 before the field is stored. The 0x1 bit then recomputes the forever
        // block on the next pass.
        updateRegistration(0, TrialViewModel);
        this.mTrialViewModel = TrialViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setLicenseStatus(BillingViewModel LicenseStatus) {
        // 0x2 is in mask 0x8012, so a new license status recomputes the purchase details text and
        // re-registers its details object under local field 4.
        updateRegistration(1, LicenseStatus);
        this.mLicenseStatus = LicenseStatus;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.licenseStatus);
        super.requestRebind();
    }

    @Override
    public void setPremiumFeatures(PremiumFeaturesViewModel PremiumFeatures) {
        // Only stores the reference. It registers nothing under local field 2, sets no dirty bit
        // and requests no rebind, so this call alone does not refresh any view.
        this.mPremiumFeatures = PremiumFeatures;
    }

    @Override
    public void setCloudState(CloudState CloudState) {
        // Registers the cloud state under local field 3, so its status changes arrive through
        // onChangeCloudState. 0x8 drives both the visibility swap and the fetch layout's variable.
        updateRegistration(3, CloudState);
        this.mCloudState = CloudState;
        synchronized (this) {
            dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public void setPresenter(OfferPresenter Presenter) {
        // 0x40 is in every presenter sub-mask, so a new presenter refreshes the title, visibility,
        // icon and description together.
        updateRegistration(6, Presenter);
        this.mPresenter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setTrialStatus(BottomSheetTrialStatusViewModel TrialStatusViewModel) {
        // 0x80 appears only in the trial text mask 0xc080, so replacing this model rewrites just
        // the intimation text.
        updateRegistration(7, TrialStatusViewModel);
        this.mTrialStatusViewModel = TrialStatusViewModel;
        synchronized (this) {
            dirtyFlags |= 0x80;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
}
