/*
 * Binds the swaram choice layout: it checks the radio that matches the tambura model's first
 * swaram and shows a locked or unlocked icon for each of three premium-feature checks. Setters and
 * property callbacks OR bits into dirtyFlags under the instance lock and request a rebind.
 * executeBindings then copies and clears the mask, recomputes only the masked groups, and writes
 * them to the views. The radio labels are constant and are set only on a full refresh.
 */
package org.fenrevio.shrutibox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.components.bindings.ViewAttributes;
import org.fenrevio.shrutibox.BR;
import org.fenrevio.shrutibox.R;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;

public class SwaramSelectionBindingImpl extends SwaramSelectionBinding {

    /**
     * There are no included layouts. Slots 8 to 10 hold views that have ids but no bound
     * expressions.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 tambura object, 0x2 premium object, 0x4 tambura property 28, 0x8/0x10/0x20 premium
     * properties 29/32/30, and 0x40 full refresh. Every write after construction holds the
     * instance lock.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstSwaram_radioGroup, 8);
        sViewsWithIds.put(R.id.premium_lock_pa, 9);
        sViewsWithIds.put(R.id.firstSwaram_ok, 10);
    }

    public SwaramSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: 0 is the root, 1 to 7 are the bound radios and icons, and 8 to 10 are the
        // id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private SwaramSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of local observable fields: the tambura model (0) and the premium model
        // (1). Slot 2 becomes firstRadio, 4 secondRadio, 1 thirdRadio and 3 fourthRadio; the icons
        // come from slots 5, 7 and 6.
        super(bindingComponent, root, 2
                , (Button) bindings[10]
                , (RadioGroup) bindings[8]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[7]
                , (ImageView) bindings[9]
                , (ImageView) bindings[6]
                , (RadioButton) bindings[3]
                );
        this.firstRadio.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondRadio.setTag(null);
        this.thirdRadio.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.fourthRadio.setTag(null);
        setRootTag(root);
        // Starts with only 0x40. Every mask in executeBindings includes 0x40, so the first pass
        // sets the labels, the checks and all three icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The mask is replaced rather than ORed because 0x40 alone covers every block.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTambura((TamburaInputs) object, fieldId);
            case 1 :
                return onChangePremiumFeatures((PremiumFeaturesViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property 28 sets 0x4, which only the radio-check mask 0x45 tests.
     */
    private boolean onChangeTambura(TamburaInputs Tambura, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each premium property maps to one icon: 29 (0x8) to the first-icon mask 0x4a, 32 (0x10) to
     * the third-icon mask 0x52, and 30 (0x20) to the second-icon mask 0x62. A whole-object change
     * (0x2) belongs to all three masks.
     */
    private boolean onChangePremiumFeatures(PremiumFeaturesViewModel PremiumFeatures, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so changes that arrive mid-pass
            // schedule another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TamburaInputs tambura = tamburaModel;
        PremiumFeaturesViewModel premiumFeatures = premiumModel;
        boolean ma1Checked;
        boolean paChecked;
        boolean saChecked;
        boolean ni3Checked;

        // A null model, or a swaram other than these four, leaves every radio unchecked. At most
        // one radio is checked because the four constants are distinct.
        if ((dirtyFlags & 0x45L) != 0) {
            SwaraSthanam swaram;
            if (tambura != null) {
                swaram = tambura.getFirstSwaram();
            } else {
                swaram = null;
            }
            paChecked = swaram == SwaraSthanam.PA;
            saChecked = swaram == SwaraSthanam.SA;
            ni3Checked = swaram == SwaraSthanam.NI3;
            ma1Checked = swaram == SwaraSthanam.MA1;
        } else {
            paChecked = false;
            ma1Checked = false;
            saChecked = false;
            ni3Checked = false;
        }

        String secondIconDescription;
        int secondIconDrawable;
        int thirdIconDrawable;
        String thirdIconDescription;
        String firstIconDescription;
        int firstIconDrawable;
        // 0x7a is the union of the three icon masks, and each icon's getter runs only when its own
        // bits are set. Example: a property-32 change sets 0x10, which passes 0x7a and 0x52 but
        // not 0x62 or 0x4a, so only the third icon is recomputed and written.
        if ((dirtyFlags & 0x7aL) != 0) {
            if ((dirtyFlags & 0x62L) != 0) {
                // A null premium model counts as locked for each of the three icons.
                boolean premium;
                if (premiumFeatures != null) {
                    premium = premiumFeatures.isShrutiBoxPremium();
                } else {
                    premium = false;
                }
                // The second icon follows isShrutiBoxPremium: an open lock with the open
                // description when true, a closed lock with the lock description otherwise.
                if (premium) {
                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x800L;
                                        dirtyFlags |= 0x2000L;
                }
                secondIconDrawable = premium ? R.drawable.ic_lock_open_solid : R.drawable.ic_lock_solid;
                secondIconDescription = premium ? this.secondIcon.getResources().getString(R.string.lock_open_contentDescription)
                        : this.secondIcon.getResources().getString(R.string.lock_contentDescription);
            } else {
                secondIconDescription = null;
                secondIconDrawable = 0;
            }
            // The first icon follows isShrutiBoxTrialLicense, with the same open/closed drawable
            // and description pairing.
            if ((dirtyFlags & 0x4aL) != 0) {
                boolean trialLicense;
                if (premiumFeatures != null) {
                    trialLicense = premiumFeatures.isShrutiBoxTrialLicense();
                } else {
                    trialLicense = false;
                }
                if (trialLicense) {
                        dirtyFlags |= 0x100L;
                                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x80L;
                                        dirtyFlags |= 0x200L;
                }
                firstIconDescription = trialLicense ? this.firstIcon.getResources().getString(R.string.lock_open_contentDescription)
                        : this.firstIcon.getResources().getString(R.string.lock_contentDescription);
                firstIconDrawable = trialLicense ? R.drawable.ic_lock_open_solid : R.drawable.ic_lock_solid;
            } else {
                firstIconDescription = null;
                firstIconDrawable = 0;
            }
            // The third icon follows isShrutiBoxPlusPremiumAndTrialAndBasic, with the same
            // open/closed pairing.
            if ((dirtyFlags & 0x52L) != 0) {
                boolean plusPremium;
                if (premiumFeatures != null) {
                    plusPremium = premiumFeatures.isShrutiBoxPlusPremiumAndTrialAndBasic();
                } else {
                    plusPremium = false;
                }
                if (plusPremium) {
                        dirtyFlags |= 0x10000L;
                                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x8000L;
                                        dirtyFlags |= 0x20000L;
                }
                thirdIconDescription = plusPremium ? this.thirdIcon.getResources().getString(R.string.lock_open_contentDescription)
                        : this.thirdIcon.getResources().getString(R.string.lock_contentDescription);
                thirdIconDrawable = plusPremium ? R.drawable.ic_lock_open_solid : R.drawable.ic_lock_solid;
            } else {
                thirdIconDrawable = 0;
                thirdIconDescription = null;
            }
        } else {
            thirdIconDrawable = 0;
            secondIconDrawable = 0;
            firstIconDescription = null;
            firstIconDrawable = 0;
            secondIconDescription = null;
            thirdIconDescription = null;
        }
        // Each write uses the same mask as its computation above, so locals left at their defaults
        // are never written to the views.
        if ((dirtyFlags & 0x45L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.firstRadio, ma1Checked);
            CompoundButtonBindingAdapter.setChecked(this.secondRadio, ni3Checked);
            CompoundButtonBindingAdapter.setChecked(this.thirdRadio, paChecked);
            CompoundButtonBindingAdapter.setChecked(this.fourthRadio, saChecked);
        }
        // The labels come from fixed enum constants and depend on no model, so only a full refresh
        // sets them.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setText(this.firstRadio, SwaraSthanam.MA1.toSpannableString());
            TextViewBindingAdapter.setText(this.secondRadio, SwaraSthanam.NI3.toSpannableString());
            TextViewBindingAdapter.setText(this.thirdRadio, SwaraSthanam.PA.toSpannableString());
            TextViewBindingAdapter.setText(this.fourthRadio, SwaraSthanam.SA.toSpannableString());
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewAttributes.setImageResource(this.firstIcon, firstIconDrawable);
            // setContentDescription needs API level 4, hence the build SDK check.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.firstIcon.setContentDescription(firstIconDescription);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewAttributes.setImageResource(this.secondIcon, secondIconDrawable);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.secondIcon.setContentDescription(secondIconDescription);
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ViewAttributes.setImageResource(this.thirdIcon, thirdIconDrawable);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.thirdIcon.setContentDescription(thirdIconDescription);
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.tamburaViewModel == variableId) {
            setTamburaViewModel((TamburaInputs) variable);
        } else if (BR.premiumViewModel == variableId) {
            setPremiumViewModel((PremiumFeaturesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTamburaViewModel(TamburaInputs TamburaViewModel) {
        // Moves the listener to the new model under local field 0 before storing it. 0x1 then
        // recomputes the radio checks.
        updateRegistration(0, TamburaViewModel);
        this.tamburaModel = TamburaViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tamburaViewModel);
        super.requestRebind();
    }

    @Override
    public void setPremiumViewModel(PremiumFeaturesViewModel PremiumViewModel) {
        // Registers the model under local field 1. 0x2 lies in all three icon masks, so a new
        // premium model recomputes every icon.
        updateRegistration(1, PremiumViewModel);
        this.premiumModel = PremiumViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.premiumViewModel);
        super.requestRebind();
    }
}
