/*
 * Keeps the tambura panel's views in step with seven observed objects: a playback timer, tambura
 * inputs, a user, a trial model, the busy ObservableBoolean taken from a BusyFlag holder, a tempo
 * state and an offer presenter. Setters and change callbacks only OR bits into a shared dirty mask
 * and request a rebind. executeBindings later takes and clears that mask under the lock and
 * recomputes just the views whose bits are set. User input flows the other way: the tempo buttons
 * go through onItemClick and the seek bar through an inverse listener, each calling into the
 * current TamburaInputs. The constructor must end with invalidateAll so the first pass sets bit
 * 0x100000 and binds everything.
 */
package org.fenrevio.shrutibox.databinding;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.fenrevio.common.audio.playback.BusyFlag;
import org.fenrevio.common.audio.playback.PlaybackDuration;
import org.fenrevio.common.audio.playback.PlaybackState;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.audio.swaram.SwaraSthanam;
import org.fenrevio.common.audio.tambura.TamburaInputs;
import org.fenrevio.common.audio.tambura.TamburaViewModel;
import org.fenrevio.common.components.bindings.SeekBarBinder;
import org.fenrevio.common.components.bindings.ViewAttributes;
import org.fenrevio.common.components.offer.OfferPresenter;
import org.fenrevio.common.components.ragasiyam.DeadlineViewModel;
import org.fenrevio.common.components.ragasiyam.User;
import org.fenrevio.common.components.ragasiyam.UserTier;
import org.fenrevio.common.components.trial.TrialViewModel;
import org.fenrevio.common.views.MinableSeekBar;
import org.fenrevio.shrutibox.BR;
import org.fenrevio.shrutibox.R;
import org.fenrevio.shrutibox.click.ClickHandler;

/**
 * Implements ClickCallback so the two tempo ClickHandlers built in the constructor can call back
 * into onItemClick with their ids.
 */
public class TamburaPanelBinding extends ContentTamburaIncludeBinding implements ClickHandler.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expression to slots 14 to 18 of the array that
     * mapBindings fills, so the constructor can hand them to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // views
    private final ConstraintLayout mRootView;
    /**
     * The increment listener is a ClickHandler with id 2 and the decrement listener one with id 1;
     * onItemClick tells them apart only by these ids, so the numbers must stay in step with its
     * cases.
     */
    private final View.OnClickListener mTempoIncrementClickListener;
    private final View.OnClickListener mTempoDecrementClickListener;
    /**
     * When the user moves the seek bar, the new progress is pushed into the current TamburaInputs
     * through setTempo, and with no controller the change is dropped. Example: dragging to 100
     * calls setTempo(100); if the controller then reports field 141, bit 0x2000 makes the next
     * pass write 100 back to the bar and to tempoValueText.
     */
    private InverseBindingListener tempoSeekBarProgressListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int value = SeekBarBinder.getProgress(TamburaPanelBinding.this.tempoSeekBar);
            TamburaInputs tamburaInputsVal = tamburaController;
            boolean tamburaInputsValJavaLangObjectNull = (tamburaInputsVal) != (null);
            if (tamburaInputsValJavaLangObjectNull) {
                tamburaInputsVal.setTempo(value);
            }
        }
    };
    /**
     * Pending-change mask. Bits up to 0x100000 come from setters, change callbacks and
     * invalidateAll; higher bits appear only in the local copy inside executeBindings, where they
     * record which branch a value took. The initial -1 is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.guideline_peek_boundary, 14);
        sViewsWithIds.put(R.id.tambura_inputs_layout, 15);
        sViewsWithIds.put(R.id.kattai_icon, 16);
        sViewsWithIds.put(R.id.tempo_icon, 17);
        sViewsWithIds.put(R.id.tempo_unit_textView, 18);
    }

    public TamburaPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Allocates 19 slots, one for each index from 0 to 18 that the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private TamburaPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 7 as the number of observed-object slots, matching localFieldIds 0 to 6 in
        // onFieldChange. The casts fix which array slot backs each view field, so they must match
        // the indices in sViewsWithIds and the layout.
        super(bindingComponent, root, 7, (TextView) bindings[11], (FloatingActionButton) bindings[10], (Guideline) bindings[14], (Button) bindings[1], (ImageView) bindings[16], (MaterialButton) bindings[13], (TextView) bindings[12], (Button) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[15], (TextView) bindings[2], (ImageView) bindings[17], (TextView) bindings[4], (MinableSeekBar) bindings[3], (TextView) bindings[5], (TextView) bindings[18]);
        // Clears the tags that the view lookup relied on; setRootTag below ties this binding to
        // the root view.
        this.elapsedText.setTag(null);
        this.playbackIcon.setTag(null);
        this.tempoSpannableText.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.premiumButton.setTag(null);
        this.remainingText.setTag(null);
        this.firstSwaramText.setTag(null);
        this.swaraSaText1.setTag(null);
        this.swaraSaText2.setTag(null);
        this.swaraSaText3.setTag(null);
        this.tempoDecrementButton.setTag(null);
        this.tempoIncrementButton.setTag(null);
        this.tempoSeekBar.setTag(null);
        this.tempoValueText.setTag(null);
        this.setRootTag(root);
        this.mTempoIncrementClickListener = new ClickHandler(this, 2);
        this.mTempoDecrementClickListener = new ClickHandler(this, 1);
        // Sets the full-rebind bit so the first pass also installs the listeners, the seek bar
        // range and the fixed SA texts.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, then works on the local copy, so changes
        // reported during this pass stay pending for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bound variable is read once into a local, so the whole pass uses the same objects
        // even if a setter runs meanwhile.
        PlaybackTimer playbackStateVal = playbackState;
        BusyFlag playbackHolderVal = playbackHolder;
        TamburaInputs tamburaControllerVal = tamburaController;
        User userVal = licenseStatus;
        DeadlineViewModel trialViewModelVal = trialViewModel;
        PlaybackState tempoStateVal = tempoState;
        OfferPresenter presenterVal = presenter;
        // Starts true; the premium logic below narrows it to notPremium and (offerForever or
        // busy).
        boolean premiumButtonShown = true;
        String premiumButtonLabel = null;
        String elapsedTextVal;
        String remainingTextVal;
        boolean timedPlayback;
        // Mask 0x100e91 joins the three timer outputs, elapsed text (0x200), remaining text
        // (0x400) and duration (0x800), with busy bits 0x10 and 0x80, which remaining visibility
        // also needs.
        if ((dirtyFlags & 0x100e91L) != 0) {
            elapsedTextVal = (dirtyFlags & 0x100201L) != 0 && playbackStateVal != null
                    ? playbackStateVal.getElapsedText() : null;
            remainingTextVal = (dirtyFlags & 0x100401L) != 0 && playbackStateVal != null
                    ? playbackStateVal.getRemainingText() : null;
            long durationDirty = dirtyFlags & 0x100891L;
            if (durationDirty != 0) {
                // A null timer gives null, which differs from NONSTOP, so with no timer playback
                // counts as timed. Setting 0x1000000 for timed playback triggers the later busy
                // re-read.
                timedPlayback = (playbackStateVal != null ? playbackStateVal.getDuration() : null) != PlaybackDuration.NONSTOP;
                if (durationDirty != 0) {
                    if (timedPlayback) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                timedPlayback = false;
            }
        } else {
            elapsedTextVal = null;
            remainingTextVal = null;
            timedPlayback = false;
        }
        // 0x100090 means the holder was replaced (0x80) or its busy flag changed (0x10).
        long busyDirty = dirtyFlags & 0x100090L;
        int elapsedVisibility;
        ObservableBoolean busyObservable;
        boolean busy;
        if (busyDirty != 0) {
            if (playbackHolderVal != null) {
                busyObservable = playbackHolderVal.getBusy();
            } else {
                busyObservable = null;
            }
            // Moves the slot-4 listener to the current holder's busy ObservableBoolean; busy
            // changes reach onFieldChange this way, while the holder itself is not observed.
            updateRegistration(4, busyObservable);
            if (busyObservable != null) {
                busy = busyObservable.get();
            } else {
                busy = false;
            }
            if (busyDirty != 0) {
                if (busy) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
            // VISIBLE (0) while busy and INVISIBLE (4) otherwise, so the text keeps its space in
            // the layout.
            elapsedVisibility = busy ? 0 : 4;
        } else {
            busyObservable = null;
            elapsedVisibility = 0;
            busy = false;
        }
        SpannableStringBuilder tempoSpannable;
        String tempoString;
        SpannableString firstSwaramSpannable;
        int tempo;
        // Three controller outputs: the tempo spannable (0x1000), the tempo number (0x2000) and
        // the first swaram (0x4000).
        if ((dirtyFlags & 0x107002L) != 0) {
            if ((dirtyFlags & 0x101002L) != 0 && tamburaControllerVal != null) {
                tempoSpannable = tamburaControllerVal.getTempoSpannable();
            } else {
                tempoSpannable = null;
            }
            if ((dirtyFlags & 0x104002L) != 0) {
                SwaraSthanam firstSwaram;
                if (tamburaControllerVal != null) {
                    firstSwaram = tamburaControllerVal.getFirstSwaram();
                } else {
                    firstSwaram = null;
                }
                if (firstSwaram != null) {
                    firstSwaramSpannable = firstSwaram.toSpannableString();
                } else {
                    firstSwaramSpannable = null;
                }
            } else {
                firstSwaramSpannable = null;
            }
            if ((dirtyFlags & 0x102002L) != 0) {
                if (tamburaControllerVal != null) {
                    tempo = tamburaControllerVal.getTempo();
                } else {
                    tempo = 0;
                }
                // With no controller the tempo is 0 and the text shows "0".
                tempoString = "" + tempo;
            } else {
                tempoString = null;
                tempo = 0;
            }
        } else {
            tempoString = null;
            tempoSpannable = null;
            firstSwaramSpannable = null;
            tempo = 0;
        }
        // 0x1880d4 covers everything the premium button's visibility rests on: user (0x4), tier
        // (0x8000), presenter (0x40), offer flag (0x80000), holder (0x80) and busy (0x10).
        long tierDirty = dirtyFlags & 0x1880d4L;
        boolean notPremium;
        if (tierDirty != 0) {
            UserTier tier;
            if (userVal != null) {
                tier = userVal.getTier();
            } else {
                tier = null;
            }
            // A null user or a null tier counts as not premium.
            notPremium = tier != UserTier.PREMIUM;
            if (tierDirty != 0) {
                if (notPremium) {
                    // 0x10000000 marks a non-premium user in this pass; only then is the presenter
                    // queried and the premium button allowed to show.
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        } else {
            notPremium = false;
        }
        // The label depends only on the trial model: forever picks premium_buy_forever_action, and
        // anything else, including a null model, picks premium_buy_action.
        long trialDirty = dirtyFlags & 0x110008L;
        if (trialDirty != 0) {
            boolean forever;
            if (trialViewModelVal != null) {
                forever = trialViewModelVal.isForever();
            } else {
                forever = false;
            }
            if (trialDirty != 0) {
                dirtyFlags |= forever ? 0x4000000L : 0x2000000L;
            }
            premiumButtonLabel = this.premiumButton.getResources()
                    .getString(forever ? R.string.premium_buy_forever_action : R.string.premium_buy_action);
        }
        int tempoStateVal_getState;
        int tempoStateVal_getLabel;
        // Icon state and label; a null tempo state gives 0 for both.
        if ((dirtyFlags & 0x160020L) != 0) {
            tempoStateVal_getState = (dirtyFlags & 0x120020L) != 0 && tempoStateVal != null ? tempoStateVal.getState() : 0;
            if ((dirtyFlags & 0x140020L) != 0 && tempoStateVal != null) {
                tempoStateVal_getLabel = tempoStateVal.getLabel();
            } else {
                tempoStateVal_getLabel = 0;
            }
        } else {
            tempoStateVal_getState = 0;
            tempoStateVal_getLabel = 0;
        }
        // For timed playback busy is read again, because remaining visibility needs it even when
        // the earlier busy block was skipped for lack of a dirty busy bit.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (playbackHolderVal != null) {
                busyObservable = playbackHolderVal.getBusy();
            }
            updateRegistration(4, busyObservable);
            if (busyObservable != null) {
                busy = busyObservable.get();
            }
            if ((dirtyFlags & 0x100090L) != 0) {
                if (busy) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        long offerDirty = dirtyFlags & 0x10000000L;
        boolean offerForever;
        // Reached only for non-premium users; a null presenter counts as no forever offer.
        if (offerDirty != 0) {
            if (presenterVal != null) {
                offerForever = presenterVal.isForever();
            } else {
                offerForever = false;
            }
            if (offerDirty != 0) {
                if (offerForever) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
        } else {
            offerForever = false;
        }
        // Example: timed playback while busy gives VISIBLE (0); nonstop playback, or timed
        // playback while idle, gives INVISIBLE (4).
        long remainingDirty = dirtyFlags & 0x100891L;
        int remainingVisibility;
        if (remainingDirty != 0) {
            // Remaining time is shown only for timed playback while busy
            boolean showRemaining;
            if (timedPlayback) {
                showRemaining = busy;
            } else {
                showRemaining = false;
            }
            if (remainingDirty != 0) {
                dirtyFlags |= showRemaining ? 0x100000000L : 0x80000000L;
            }
            if (!showRemaining) {
                remainingVisibility = 4;
            } else {
                remainingVisibility = 0;
            }
        } else {
            remainingVisibility = 0;
        }
        // When the offer is not forever the premium button follows busy, so busy is read again for
        // the same reason as in the timed-playback case.
        if ((dirtyFlags & 0x20000000L) != 0) {
            if (playbackHolderVal != null) {
                busyObservable = playbackHolderVal.getBusy();
            }
            updateRegistration(4, busyObservable);
            if (busyObservable != null) {
                busy = busyObservable.get();
            }
            if ((dirtyFlags & 0x100090L) != 0) {
                if (busy) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }
        // Premium button: non-premium users, and either the offer flag or busy playback
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Example: a non-premium user with no forever offer sees the button while playback is
            // busy and loses it when playback stops. Without bit 0x10000000 the user is premium,
            // or nothing in this area is dirty and the value goes unused.
            if (!offerForever) {
                premiumButtonShown = busy;
            }
        } else {
            premiumButtonShown = false;
        }
        long premiumDirty = dirtyFlags & 0x1880d4L;
        int premiumButtonVisibility;
        if (premiumDirty != 0) {
            if (!notPremium) {
                premiumButtonShown = false;
            }
            if (premiumDirty != 0) {
                dirtyFlags |= premiumButtonShown ? 0x400000L : 0x200000L;
            }
            // GONE (8) removes the button from the layout when hidden, unlike the INVISIBLE text
            // views.
            premiumButtonVisibility = !premiumButtonShown ? 8 : 0;
        } else {
            premiumButtonVisibility = 0;
        }
        // Apply phase: each view is written only when one of its input bits is set, using the same
        // masks as the computations above.
        if ((dirtyFlags & 0x100201L) != 0) {
            TextViewBindingAdapter.setText(this.elapsedText, elapsedTextVal);
        }
        if ((dirtyFlags & 0x100090L) != 0) {
            this.elapsedText.setVisibility(elapsedVisibility);
        }
        if ((dirtyFlags & 0x120020L) != 0) {
            ViewAttributes.setState(this.playbackIcon, tempoStateVal_getState);
        }
        if ((dirtyFlags & 0x140020L) != 0) {
            ViewAttributes.setLabel(this.playbackIcon, tempoStateVal_getLabel);
        }
        if ((dirtyFlags & 0x101002L) != 0) {
            TextViewBindingAdapter.setText(this.tempoSpannableText, tempoSpannable);
        }
        if ((dirtyFlags & 0x1880d4L) != 0) {
            this.premiumButton.setVisibility(premiumButtonVisibility);
        }
        if ((dirtyFlags & 0x110008L) != 0) {
            TextViewBindingAdapter.setText(this.premiumButton, premiumButtonLabel);
        }
        if ((dirtyFlags & 0x100401L) != 0) {
            TextViewBindingAdapter.setText(this.remainingText, remainingTextVal);
        }
        if ((dirtyFlags & 0x100891L) != 0) {
            this.remainingText.setVisibility(remainingVisibility);
        }
        if ((dirtyFlags & 0x104002L) != 0) {
            TextViewBindingAdapter.setText(this.firstSwaramText, firstSwaramSpannable);
        }
        // 0x100000 is set only by a full rebind
        if ((dirtyFlags & 0x100000L) != 0) {
            TextViewBindingAdapter.setText(this.swaraSaText1, SwaraSthanam.SA.toSpannableString());
            TextViewBindingAdapter.setText(this.swaraSaText2, SwaraSthanam.SA.toSpannableString());
            TextViewBindingAdapter.setText(this.swaraSaText3, SwaraSthanam.SA.toSpannableString());
            this.tempoDecrementButton.setOnClickListener(mTempoDecrementClickListener);
            this.tempoIncrementButton.setOnClickListener(mTempoIncrementClickListener);
            // The 60 to 140 tempo range and the drag listener are installed once; later tempo
            // values from the controller arrive under 0x2000.
            SeekBarBinder.setMin(this.tempoSeekBar, 60);
            SeekBarBinder.setMax(this.tempoSeekBar, 140);
            SeekBarBinder.setProgressListener(this.tempoSeekBar, tempoSeekBarProgressListener);
        }
        if ((dirtyFlags & 0x102002L) != 0) {
            SeekBarBinder.setProgress(this.tempoSeekBar, tempo);
            TextViewBindingAdapter.setText(this.tempoValueText, tempoString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit set by a setter or change callback waits for executeBindings to clear
        // it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the mask: 0x100000 alone forces every output, since each
        // apply mask includes it.
        synchronized (this) {
            mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangePlaybackState((PlaybackTimer) object, fieldId);
            }
            case 1: {
                return onChangeTamburaController((TamburaInputs) object, fieldId);
            }
            case 2: {
                return onChangeLicenseStatus((User) object, fieldId);
            }
            case 3: {
                return onChangeTrialViewModel((TrialViewModel) object, fieldId);
            }
            case 4: {
                return onChangePlaybackHolderObservable((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeTempoState((PlaybackState) object, fieldId);
            }
            case 6: {
                return onChangePresenter((OfferPresenter) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        boolean tamburaControllerJavaLangObjectNull = false;
        switch (sourceId) {
            case 1: {
                TamburaInputs tamburaControllerJavaLangObjectNull_1 = tamburaController;
                tamburaControllerJavaLangObjectNull = (tamburaControllerJavaLangObjectNull_1) != (null);
                if (tamburaControllerJavaLangObjectNull) {
                    tamburaControllerJavaLangObjectNull_1.decrementTempo();
                }
                break;
            }
            case 2: {
                TamburaInputs tamburaControllerJavaLangObjectNull_1 = tamburaController;
                tamburaControllerJavaLangObjectNull = (tamburaControllerJavaLangObjectNull_1) != (null);
                if (tamburaControllerJavaLangObjectNull) {
                    tamburaControllerJavaLangObjectNull_1.incrementTempo();
                }
                break;
            }
        }
    }

    /**
     * Field id 0 marks the whole timer as changed (0x1), which refreshes all three timer outputs;
     * ids 18, 119 and 90 mark only elapsed text, remaining text and duration.
     */
    private boolean onChangePlaybackState(PlaybackTimer PlaybackStateObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 119) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for the controller: 64 refreshes the tempo spannable, 141 the tempo number and
     * seek bar, 28 the first swaram, and 0x2 all three.
     */
    private boolean onChangeTamburaController(TamburaInputs TamburaControllerObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 151 marks the tier, which feeds only the premium button's visibility.
     */
    private boolean onChangeLicenseStatus(User UserObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 38 on the trial model reselects the premium button label.
     */
    private boolean onChangeTrialViewModel(TrialViewModel TrialViewModelObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Busy changes arrive here through slot 4 and set 0x10, which updates elapsed visibility,
     * remaining visibility and the premium button.
     */
    private boolean onChangePlaybackHolderObservable(ObservableBoolean PlaybackHolderObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fields 16 and 17 map to the playback icon's state and label.
     */
    private boolean onChangeTempoState(PlaybackState TempoStateObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Field 38 on the presenter (0x80000) reaches only the premium button.
     */
    private boolean onChangePresenter(OfferPresenter PresenterObj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.playbackState == variableId) {
            setPlaybackState((PlaybackTimer) variable);
        } else if (BR.licenseStatus == variableId) {
            setLicenseStatus((User) variable);
        } else if (BR.tamburaViewModel == variableId) {
            setTamburaViewModel((TamburaViewModel) variable);
        } else if (BR.playbackHolder == variableId) {
            setPlaybackHolder((BusyFlag) variable);
        } else if (BR.trialViewModel == variableId) {
            setTrialViewModel((TrialViewModel) variable);
        } else if (BR.presenter == variableId) {
            setPresenter((OfferPresenter) variable);
        } else if (BR.tamburaController == variableId) {
            setTamburaController((TamburaInputs) variable);
        } else if (BR.tempoState == variableId) {
            setTempoState((PlaybackState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPlaybackState(PlaybackTimer PlaybackState) {
        updateRegistration(0, PlaybackState);
        this.playbackState = PlaybackState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setLicenseStatus(User LicenseStatus) {
        updateRegistration(2, LicenseStatus);
        this.licenseStatus = LicenseStatus;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }

    @Override
    public void setTamburaViewModel(TamburaViewModel TamburaViewModel) {
    }

    @Override
    public void setPlaybackHolder(BusyFlag PlaybackHolder) {
        this.playbackHolder = PlaybackHolder;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setTrialViewModel(TrialViewModel TrialViewModel) {
        updateRegistration(3, TrialViewModel);
        this.trialViewModel = TrialViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setPresenter(OfferPresenter Presenter) {
        updateRegistration(6, Presenter);
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setTamburaController(TamburaInputs TamburaController) {
        updateRegistration(1, TamburaController);
        this.tamburaController = TamburaController;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(139);
        super.requestRebind();
    }

    @Override
    public void setTempoState(PlaybackState TempoState) {
        updateRegistration(5, TempoState);
        this.tempoState = TempoState;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
}
