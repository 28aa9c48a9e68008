/*
 * Keeps a bottom sheet of five playback-duration radio buttons, each paired with a lock icon, in
 * step with a PlaybackTimer and a PremiumFeaturesViewModel. Setters and property-change callbacks
 * only record what changed as bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits, recomputes just the values whose bits are set, and pushes them to the
 * views. The timer's current duration decides which radio is checked, and its describeDuration
 * text labels all five radios, while the view model decides whether each radio is shown and
 * whether its icon appears locked or open. A click on a radio goes through a ClickHandler back
 * into onItemClick, which writes the chosen PlaybackDuration to the timer.
 */
package org.fenrevio.shrutibox.databinding;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.fenrevio.common.audio.playback.PlaybackDuration;
import org.fenrevio.common.audio.playback.PlaybackTimer;
import org.fenrevio.common.components.bindings.ViewAttributes;
import org.fenrevio.shrutibox.BR;
import org.fenrevio.shrutibox.R;
import org.fenrevio.shrutibox.click.ClickHandler;
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel;

/**
 * Implements ClickHandler.ClickCallback so that the five radio listeners can send clicks back to
 * onItemClick along with a numeric source id.
 */
public class BottomSheetPlaybackBinding extends PlaybackBottomSheetBaseBinding implements ClickHandler.ClickCallback {

    /**
     * Null tells mapBindings that this binding has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. The two guidelines and
     * the radio group are found by id at slots 11 to 13, and the other slots, up to 13, are not
     * listed here.
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.guideline_start, 11);
        VIEWS_WITH_IDS.put(R.id.guideline_end, 12);
        VIEWS_WITH_IDS.put(R.id.playback_duration_radioGroup, 13);
    }

    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener longListener;
    /**
     * There is one listener per radio, and each is a ClickHandler tagged with the source id that
     * onItemClick switches on.
     */
    private final View.OnClickListener mediumListener;
    private final View.OnClickListener shortListener;
    private final View.OnClickListener nonstopListener;
    private final View.OnClickListener shorterListener;

    /**
     * Pending-change bitmask, read and written only inside synchronized(this). Starting at -1L
     * sets every bit, so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x80000. Bit 0x1 marks the timer, 0x2 the view model and 0x4 the
     * context; 0x8 and 0x10 to 0x40000 mark single observed properties, and 0x80000 marks a full
     * reset.
     */
    private long dirtyFlags = -1L;

    /**
     * The slot count of 14 covers indices 0 to 13, which the private constructor reads.
     */
    public BottomSheetPlaybackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private BottomSheetPlaybackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observable registrations: index 0 for the
        // timer and index 1 for the view model.
        super(bindingComponent, root, 2
                , (Guideline) bindings[12]
                , (Guideline) bindings[11]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[5]
                , (RadioGroup) bindings[13]
                , (RadioButton) bindings[2]
                , (RadioButton) bindings[1]
                , (ImageView) bindings[9]
                , (ImageView) bindings[8]
                , (ImageView) bindings[10]
                , (ImageView) bindings[7]
                , (ImageView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags on the root and on the ten bound views are reset to null once the views have
        // been collected into the bindings array.
        this.rootLayout.setTag(null);
        this.longRadio.setTag(null);
        this.mediumRadio.setTag(null);
        this.nonstopRadio.setTag(null);
        this.shortRadio.setTag(null);
        this.shorterRadio.setTag(null);
        this.longIcon.setTag(null);
        this.mediumIcon.setTag(null);
        this.nonstopIcon.setTag(null);
        this.shortIcon.setTag(null);
        this.shorterIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.longListener = new ClickHandler(this, 4);
        this.mediumListener = new ClickHandler(this, 3);
        this.shortListener = new ClickHandler(this, 2);
        this.nonstopListener = new ClickHandler(this, 5);
        this.shorterListener = new ClickHandler(this, 1);
        // Marks everything dirty and requests the first binding pass. The listeners are only
        // attached during a pass that carries the 0x80000 bit, which this call sets.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means that a pass is still owed, including the -1L value the field
        // starts with.
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because bit 0x80000 is part of every update mask
            // tested in executeBindings, so any other pending bits it drops are covered anyway.
            dirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The local field id is the index given to updateRegistration: 0 for the timer and 1 for
        // the view model. Returning true tells ViewDataBinding that the change affects this
        // binding and that a rebind is needed, while unknown ids return false.
        switch (localFieldId) {
            case 0:
                return onChangeAudioItem((PlaybackTimer) variable, fieldId);
            case 1:
                return onChangeViewModel((PremiumFeaturesViewModel) variable, fieldId);
        }
        return false;
    }

    // fieldId 0 stands for a change of all properties
    private boolean onChangeAudioItem(PlaybackTimer audioItem, int fieldId) {
        // Field 0 marks the whole timer dirty (0x1), which refreshes both the checked state and
        // the labels. Property 90 sets only 0x8, which is in the checked-state mask 0x80009 but
        // not in the label mask 0x80005, so the labels are left as they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PremiumFeaturesViewModel viewModel, int fieldId) {
        // Each recognised view-model property sets its own bit from 0x10 to 0x40000, and each of
        // these bits appears in a single per-view mask in executeBindings. For example, property
        // 103 sets 0x10, which only matches 0x80012, so only the shorter radio's visibility is
        // recomputed and applied. Field 0 sets 0x2, which is in every view-model mask, and
        // unlisted ids return false without causing a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 103) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 94) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 97) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 104) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 102) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 101) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 96) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 92) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 99) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches on the BR id and returns false for ids that this binding does not declare, so
        // the caller can see that the variable was not taken.
        if (BR.context == variableId) {
            setContext((Context) variable);
        } else if (BR.audioItem == variableId) {
            setAudioItem((PlaybackTimer) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((PremiumFeaturesViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        // The context is stored without updateRegistration, so only replacing it sets 0x4. That
        // bit is only in the label mask 0x80005, so a new context re-describes all five labels
        // without touching the checked state or the locks.
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setAudioItem(PlaybackTimer audioItem) {
        // Registers local field 0 to the new timer before storing it, so that its later property
        // notifications reach onChangeAudioItem. Bit 0x1 then forces the checked state and the
        // labels to be recomputed.
        updateRegistration(0, audioItem);
        this.audioItem = audioItem;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.audioItem);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PremiumFeaturesViewModel viewModel) {
        // Registers local field 1 to the new view model, so that its notifications reach
        // onChangeViewModel. Bit 0x2 is in every visibility and lock mask, so all availability and
        // lock values are recomputed on the next pass.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // Each case reads the timer field once into a local, and with no timer bound the click
        // changes nothing. The binding re-applies the checked state only when a pass runs with
        // 0x1, 0x8 or 0x80000 set.
        switch (sourceId) {
            case 1:
                PlaybackTimer audioItem = this.audioItem;
                boolean audioItemNotNull = audioItem != null;
                if (audioItemNotNull) {
                    audioItem.setDuration(PlaybackDuration.SHORTER);
                }
                break;
            case 2:
                PlaybackTimer audioItem2 = this.audioItem;
                boolean audioItem2NotNull = audioItem2 != null;
                if (audioItem2NotNull) {
                    audioItem2.setDuration(PlaybackDuration.SHORT);
                }
                break;
            case 3:
                PlaybackTimer audioItem3 = this.audioItem;
                boolean audioItem3NotNull = audioItem3 != null;
                if (audioItem3NotNull) {
                    audioItem3.setDuration(PlaybackDuration.MEDIUM);
                }
                break;
            case 4:
                PlaybackTimer audioItem4 = this.audioItem;
                boolean audioItem4NotNull = audioItem4 != null;
                if (audioItem4NotNull) {
                    audioItem4.setDuration(PlaybackDuration.LONG);
                }
                break;
            case 5:
                PlaybackTimer audioItem5 = this.audioItem;
                boolean audioItem5NotNull = audioItem5 != null;
                if (audioItem5NotNull) {
                    audioItem5.setDuration(PlaybackDuration.NONSTOP);
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost. The three variables are
        // then read once into locals, so the whole pass works from the same objects.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PlaybackTimer audioItem = this.audioItem;
        PremiumFeaturesViewModel viewModel = this.viewModel;
        Context context = this.context;
        boolean nonstopChecked;
        boolean shorterChecked;
        boolean shortChecked;
        boolean longChecked;
        boolean mediumChecked;
        // Both tests must hold, so the checked state is in effect recomputed for 0x80009: a reset,
        // a replaced timer, or timer property 90. A null timer gives a null duration, which leaves
        // all five radios unchecked.
        if ((0x8000dL & dirtyFlags) != 0L && (dirtyFlags & 0x80009L) != 0L) {
            PlaybackDuration duration;
            if (audioItem != null) {
                duration = audioItem.getDuration();
            } else {
                duration = null;
            }
            nonstopChecked = duration == PlaybackDuration.NONSTOP;
            shorterChecked = duration == PlaybackDuration.SHORTER;
            shortChecked = duration == PlaybackDuration.SHORT;
            longChecked = duration == PlaybackDuration.LONG;
            mediumChecked = duration == PlaybackDuration.MEDIUM;
        } else {
            // These false values are only placeholders, because the checked state is applied under
            // the same 0x80009 condition and so they never reach the views.
            nonstopChecked = false;
            shortChecked = false;
            longChecked = false;
            mediumChecked = false;
            shorterChecked = false;
        }
        int longLockIcon;
        int shorterLockIcon;
        String nonstopLockDescription;
        int mediumLockIcon;
        int nonstopLockIcon;
        int mediumRadioVisibility;
        int longRadioVisibility;
        int mediumLockVisibility;
        int nonstopLockVisibility;
        int shortLockVisibility;
        int shorterLockVisibility;
        String shortLockDescription;
        int shortLockIcon;
        String longLockDescription;
        String shorterLockDescription;
        String mediumLockDescription;
        int longLockVisibility;
        int shortRadioVisibility;
        int shorterRadioVisibility;
        int nonstopRadioVisibility;
        // Mask 0xffff2 holds bit 0x2, every view-model property bit and the reset bit. When none
        // of these is set, every visibility and lock value keeps a default that no setter below
        // applies.
        if ((dirtyFlags & 0xffff2L) != 0L) {
            // Each value in this block is computed only when its own mask matches, and each mask
            // combines one property bit with 0x2 and 0x80000. Without a view model, unlocked and
            // available both default to false, so the radio becomes GONE and the icon shows
            // ic_lock_solid with the locked description, while the lock visibility stays 0, which
            // is View.VISIBLE.
            long mediumUnlockedFlags = dirtyFlags & 0x84002L;
            if (mediumUnlockedFlags != 0L) {
                boolean mediumUnlocked;
                if (viewModel != null) {
                    mediumUnlocked = viewModel.isMediumDurationUnlocked();
                } else {
                    mediumUnlocked = false;
                }
                if (mediumUnlockedFlags != 0L) {
                    long flagsWithIcon;
                    long descriptionFlag;
                    if (mediumUnlocked) {
                        flagsWithIcon = dirtyFlags | 0x8000000L;
                        descriptionFlag = 2147483648L;
                    } else {
                        flagsWithIcon = dirtyFlags | 0x4000000L;
                        descriptionFlag = 1073741824L;
                    }
                    dirtyFlags = flagsWithIcon | descriptionFlag;
                }
                if (mediumUnlocked) {
                    mediumLockIcon = R.drawable.ic_lock_open_solid;
                } else {
                    mediumLockIcon = R.drawable.ic_lock_solid;
                }
                // The description strings are resolved through the icon view's own Resources.
                // Medium uses mask 0x84002 with property bit 0x4000.
                Resources resources = mediumIcon.getResources();
                if (mediumUnlocked) {
                    mediumLockDescription = resources.getString(R.string.lock_open_contentDescription);
                } else {
                    mediumLockDescription = resources.getString(R.string.lock_contentDescription);
                }
            } else {
                mediumLockDescription = null;
                mediumLockIcon = 0;
            }
            // Long unlock uses mask 0x90002 with property bit 0x10000 and follows the same rule as
            // medium: locked picks ic_lock_solid and lock_contentDescription, unlocked picks the
            // open variants.
            long longUnlockedFlags = dirtyFlags & 0x90002L;
            if (longUnlockedFlags != 0L) {
                boolean longUnlocked;
                if (viewModel != null) {
                    longUnlocked = viewModel.isLongDurationUnlocked();
                } else {
                    longUnlocked = false;
                }
                if (longUnlockedFlags != 0L) {
                    long flagsWithIcon;
                    long descriptionFlag;
                    if (longUnlocked) {
                        flagsWithIcon = dirtyFlags | 0x8000000000L;
                        descriptionFlag = 562949953421312L;
                    } else {
                        flagsWithIcon = dirtyFlags | 0x4000000000L;
                        descriptionFlag = 281474976710656L;
                    }
                    dirtyFlags = flagsWithIcon | descriptionFlag;
                }
                Resources resources = longIcon.getResources();
                if (longUnlocked) {
                    longLockDescription = resources.getString(R.string.lock_open_contentDescription);
                } else {
                    longLockDescription = resources.getString(R.string.lock_contentDescription);
                }
                if (longUnlocked) {
                    longLockIcon = R.drawable.ic_lock_open_solid;
                } else {
                    longLockIcon = R.drawable.ic_lock_solid;
                }
            } else {
                longLockDescription = null;
                longLockIcon = 0;
            }
            // Availability maps directly to GONE or VISIBLE for the radio itself. The paired lock
            // icon has its own visibility, which comes from the separate lock-visibility property.
            long mediumAvailableFlags = dirtyFlags & 0x80042L;
            if (mediumAvailableFlags != 0L) {
                boolean mediumAvailable;
                if (viewModel != null) {
                    mediumAvailable = viewModel.isMediumDurationAvailable();
                } else {
                    mediumAvailable = false;
                }
                if (mediumAvailableFlags != 0L) {
                    dirtyFlags |= mediumAvailable ? 8388608L : 4194304L;
                }
                if (!mediumAvailable) {
                    mediumRadioVisibility = View.GONE;
                } else {
                    mediumRadioVisibility = View.VISIBLE;
                }
            } else {
                mediumRadioVisibility = 0;
            }
            long longAvailableFlags = dirtyFlags & 0x80082L;
            if (longAvailableFlags != 0L) {
                boolean longAvailable;
                if (viewModel != null) {
                    longAvailable = viewModel.isLongDurationAvailable();
                } else {
                    longAvailable = false;
                }
                if (longAvailableFlags != 0L) {
                    dirtyFlags |= longAvailable ? 8589934592L : 4294967296L;
                }
                if (!longAvailable) {
                    longRadioVisibility = View.GONE;
                } else {
                    longRadioVisibility = View.VISIBLE;
                }
            } else {
                longRadioVisibility = 0;
            }
            // The lock visibility comes from the view model as a ready-made View visibility int.
            // Medium uses mask 0x82002 with property bit 0x2000.
            if ((dirtyFlags & 0x82002L) != 0L && viewModel != null) {
                mediumLockVisibility = viewModel.getMediumDurationLockVisibility();
            } else {
                mediumLockVisibility = 0;
            }
            long shorterAvailableFlags = dirtyFlags & 0x80012L;
            if (shorterAvailableFlags != 0L) {
                boolean shorterAvailable;
                if (viewModel != null) {
                    shorterAvailable = viewModel.isShorterDurationAvailable();
                } else {
                    shorterAvailable = false;
                }
                if (shorterAvailableFlags != 0L) {
                    dirtyFlags |= shorterAvailable ? 140737488355328L : 70368744177664L;
                }
                if (!shorterAvailable) {
                    shorterRadioVisibility = View.GONE;
                } else {
                    shorterRadioVisibility = View.VISIBLE;
                }
            } else {
                shorterRadioVisibility = 0;
            }
            long shorterUnlockedFlags = dirtyFlags & 0x80402L;
            if (shorterUnlockedFlags != 0L) {
                boolean shorterUnlocked;
                if (viewModel != null) {
                    shorterUnlocked = viewModel.isShorterDurationUnlocked();
                } else {
                    shorterUnlocked = false;
                }
                if (shorterUnlockedFlags != 0L) {
                    long flagsWithIcon;
                    long descriptionFlag;
                    if (shorterUnlocked) {
                        flagsWithIcon = dirtyFlags | 0x2000000L;
                        descriptionFlag = 8796093022208L;
                    } else {
                        flagsWithIcon = dirtyFlags | 0x1000000L;
                        descriptionFlag = 4398046511104L;
                    }
                    dirtyFlags = flagsWithIcon | descriptionFlag;
                }
                // This is the same choice as for the other durations, written as a single
                // conditional: locked picks lock_contentDescription and unlocked picks
                // lock_open_contentDescription.
                shorterLockDescription = shorterIcon.getResources().getString(!shorterUnlocked
                        ? R.string.lock_contentDescription : R.string.lock_open_contentDescription);
                if (shorterUnlocked) {
                    shorterLockIcon = R.drawable.ic_lock_open_solid;
                } else {
                    shorterLockIcon = R.drawable.ic_lock_solid;
                }
            } else {
                shorterLockIcon = 0;
                shorterLockDescription = null;
            }
            // Nonstop lock visibility uses mask 0xa0002 with property bit 0x20000, and the same
            // mask guards setVisibility on nonstopIcon below.
            if ((dirtyFlags & 0xa0002L) != 0L && viewModel != null) {
                nonstopLockVisibility = viewModel.getNonstopDurationLockVisibility();
            } else {
                nonstopLockVisibility = 0;
            }
            if ((dirtyFlags & 0x80202L) != 0L && viewModel != null) {
                shorterLockVisibility = viewModel.getShorterDurationLockVisibility();
            } else {
                shorterLockVisibility = 0;
            }
            if ((dirtyFlags & 0x88002L) != 0L && viewModel != null) {
                longLockVisibility = viewModel.getLongDurationLockVisibility();
            } else {
                longLockVisibility = 0;
            }
            long shortUnlockedFlags = dirtyFlags & 0x81002L;
            if (shortUnlockedFlags != 0L) {
                boolean shortUnlocked;
                if (viewModel != null) {
                    shortUnlocked = viewModel.isShortDurationUnlocked();
                } else {
                    shortUnlocked = false;
                }
                if (shortUnlockedFlags != 0L) {
                    long flagsWithIcon;
                    long descriptionFlag;
                    if (shortUnlocked) {
                        flagsWithIcon = dirtyFlags | 0x20000000000L;
                        descriptionFlag = 35184372088832L;
                    } else {
                        flagsWithIcon = dirtyFlags | 0x10000000000L;
                        descriptionFlag = 17592186044416L;
                    }
                    dirtyFlags = flagsWithIcon | descriptionFlag;
                }
                if (shortUnlocked) {
                    shortLockIcon = R.drawable.ic_lock_open_solid;
                } else {
                    shortLockIcon = R.drawable.ic_lock_solid;
                }
                shortLockDescription = shortIcon.getResources()
                        .getString(shortUnlocked ? R.string.lock_open_contentDescription
                        : R.string.lock_contentDescription);
            } else {
                shortLockDescription = null;
                shortLockIcon = 0;
            }
            long shortAvailableFlags = dirtyFlags & 0x80022L;
            if (shortAvailableFlags != 0L) {
                boolean shortAvailable;
                if (viewModel != null) {
                    shortAvailable = viewModel.isShortDurationAvailable();
                } else {
                    shortAvailable = false;
                }
                if (shortAvailableFlags != 0L) {
                    dirtyFlags |= shortAvailable ? 2097152L : 1048576L;
                }
                if (!shortAvailable) {
                    shortRadioVisibility = View.GONE;
                } else {
                    shortRadioVisibility = View.VISIBLE;
                }
            } else {
                shortRadioVisibility = 0;
            }
            // Nonstop unlock uses mask 0xc0002 with property bit 0x40000, and the same mask guards
            // the nonstop icon's image and description updates at the end.
            long nonstopUnlockedFlags = dirtyFlags & 0xc0002L;
            if (nonstopUnlockedFlags != 0L) {
                boolean nonstopUnlocked;
                if (viewModel != null) {
                    nonstopUnlocked = viewModel.isNonstopDurationUnlocked();
                } else {
                    nonstopUnlocked = false;
                }
                if (nonstopUnlockedFlags != 0L) {
                    long flagsWithIcon;
                    long descriptionFlag;
                    if (nonstopUnlocked) {
                        flagsWithIcon = dirtyFlags | 0x20000000L;
                        descriptionFlag = 137438953472L;
                    } else {
                        flagsWithIcon = dirtyFlags | 0x10000000L;
                        descriptionFlag = 68719476736L;
                    }
                    dirtyFlags = flagsWithIcon | descriptionFlag;
                }
                nonstopLockDescription = nonstopIcon.getResources()
                        .getString(nonstopUnlocked ? R.string.lock_open_contentDescription
                        : R.string.lock_contentDescription);
                nonstopLockIcon = nonstopUnlocked ? R.drawable.ic_lock_open_solid
                        : R.drawable.ic_lock_solid;
            } else {
                nonstopLockDescription = null;
                nonstopLockIcon = 0;
            }
            if ((dirtyFlags & 0x80802L) != 0L && viewModel != null) {
                shortLockVisibility = viewModel.getShortDurationLockVisibility();
            } else {
                shortLockVisibility = 0;
            }
            // Nonstop availability uses mask 0x80102 with property bit 0x100, which is the bit set
            // by property 97.
            long nonstopAvailableFlags = dirtyFlags & 0x80102L;
            if (nonstopAvailableFlags != 0L) {
                boolean nonstopAvailable;
                if (viewModel != null) {
                    nonstopAvailable = viewModel.isNonstopDurationAvailable();
                } else {
                    nonstopAvailable = false;
                }
                if (nonstopAvailableFlags != 0L) {
                    dirtyFlags |= nonstopAvailable ? 34359738368L : 17179869184L;
                }
                nonstopRadioVisibility = nonstopAvailable ? View.VISIBLE : View.GONE;
            } else {
                nonstopRadioVisibility = 0;
            }
        } else {
            // None of the view-model bits changed. These defaults are never applied, because each
            // visibility or icon setter below requires a bit that lies inside 0xffff2.
            longLockVisibility = 0;
            longRadioVisibility = 0;
            mediumRadioVisibility = 0;
            nonstopRadioVisibility = 0;
            shortRadioVisibility = 0;
            shorterRadioVisibility = 0;
            shorterLockDescription = null;
            mediumLockDescription = null;
            longLockDescription = null;
            longLockIcon = 0;
            mediumLockVisibility = 0;
            mediumLockIcon = 0;
            nonstopLockVisibility = 0;
            nonstopLockIcon = 0;
            shortLockVisibility = 0;
            shortLockIcon = 0;
            shorterLockVisibility = 0;
            shorterLockIcon = 0;
            nonstopLockDescription = null;
            shortLockDescription = null;
        }
        // The labels depend on the timer and the context (0x80005). If the timer is null, all five
        // labels become null and the radios receive null text.
        long labelFlags = dirtyFlags & 0x80005L;
        String nonstopLabel;
        String mediumLabel;
        String shorterLabel;
        String longLabel;
        String shortLabel;
        // describeDuration receives the current context, which can be null if setContext was never
        // called. A change of context alone re-runs all five calls.
        if (labelFlags != 0L && audioItem != null) {
            shortLabel = audioItem.describeDuration(context, PlaybackDuration.SHORT);
            nonstopLabel = audioItem.describeDuration(context, PlaybackDuration.NONSTOP);
            mediumLabel = audioItem.describeDuration(context, PlaybackDuration.MEDIUM);
            longLabel = audioItem.describeDuration(context, PlaybackDuration.LONG);
            shorterLabel = audioItem.describeDuration(context, PlaybackDuration.SHORTER);
        } else {
            longLabel = null;
            mediumLabel = null;
            nonstopLabel = null;
            shorterLabel = null;
            shortLabel = null;
        }
        // Each view update below is guarded by the same mask that computed its value, so a value
        // is only written when it was freshly computed in this pass.
        if ((dirtyFlags & 0x80082L) != 0L) {
            this.longRadio.setVisibility(longRadioVisibility);
        }
        if (labelFlags != 0L) {
            TextViewBindingAdapter.setText(this.longRadio, longLabel);
            TextViewBindingAdapter.setText(this.mediumRadio, mediumLabel);
            TextViewBindingAdapter.setText(this.nonstopRadio, nonstopLabel);
            TextViewBindingAdapter.setText(this.shortRadio, shortLabel);
            TextViewBindingAdapter.setText(this.shorterRadio, shorterLabel);
        }
        // The five checked states are applied together, so they all come from the same duration
        // read.
        if ((0x80009L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.longRadio, longChecked);
            CompoundButtonBindingAdapter.setChecked(this.mediumRadio, mediumChecked);
            CompoundButtonBindingAdapter.setChecked(this.nonstopRadio, nonstopChecked);
            CompoundButtonBindingAdapter.setChecked(this.shortRadio, shortChecked);
            CompoundButtonBindingAdapter.setChecked(this.shorterRadio, shorterChecked);
        }
        // The click listeners are attached only during a full reset (0x80000), which the
        // constructor's invalidateAll guarantees. Because the listener fields are final, the same
        // listeners are re-attached on any later reset.
        if ((0x80000L & dirtyFlags) != 0L) {
            this.longRadio.setOnClickListener(longListener);
            this.mediumRadio.setOnClickListener(mediumListener);
            this.nonstopRadio.setOnClickListener(nonstopListener);
            this.shortRadio.setOnClickListener(shortListener);
            this.shorterRadio.setOnClickListener(shorterListener);
        }
        if ((dirtyFlags & 0x80042L) != 0L) {
            this.mediumRadio.setVisibility(mediumRadioVisibility);
        }
        if ((dirtyFlags & 0x80102L) != 0L) {
            this.nonstopRadio.setVisibility(nonstopRadioVisibility);
        }
        if ((dirtyFlags & 0x80022L) != 0L) {
            this.shortRadio.setVisibility(shortRadioVisibility);
        }
        if ((dirtyFlags & 0x80012L) != 0L) {
            this.shorterRadio.setVisibility(shorterRadioVisibility);
        }
        if ((0x88002L & dirtyFlags) != 0L) {
            this.longIcon.setVisibility(longLockVisibility);
        }
        // The icon image and its content description share the unlock mask, so the picture and its
        // spoken description change together.
        if ((dirtyFlags & 0x90002L) != 0L) {
            ViewAttributes.setImageResource(this.longIcon, longLockIcon);
            // Content descriptions are only set when getBuildSdkInt() reports at least 4. Below
            // that, only the image is changed.
            if (getBuildSdkInt() >= 4) {
                this.longIcon.setContentDescription(longLockDescription);
            }
        }
        if ((dirtyFlags & 0x82002L) != 0L) {
            this.mediumIcon.setVisibility(mediumLockVisibility);
        }
        if ((dirtyFlags & 0x84002L) != 0L) {
            ViewAttributes.setImageResource(this.mediumIcon, mediumLockIcon);
            if (getBuildSdkInt() >= 4) {
                this.mediumIcon.setContentDescription(mediumLockDescription);
            }
        }
        if ((dirtyFlags & 0xa0002L) != 0L) {
            this.nonstopIcon.setVisibility(nonstopLockVisibility);
        }
        if ((0xc0002L & dirtyFlags) != 0L) {
            ViewAttributes.setImageResource(this.nonstopIcon, nonstopLockIcon);
            if (getBuildSdkInt() >= 4) {
                this.nonstopIcon.setContentDescription(nonstopLockDescription);
            }
        }
        if ((0x80802L & dirtyFlags) != 0L) {
            this.shortIcon.setVisibility(shortLockVisibility);
        }
        if ((0x81002L & dirtyFlags) != 0L) {
            ViewAttributes.setImageResource(this.shortIcon, shortLockIcon);
            if (getBuildSdkInt() >= 4) {
                this.shortIcon.setContentDescription(shortLockDescription);
            }
        }
        // The shorter icon uses property bit 0x200 for its visibility and bit 0x400 for its image
        // and description.
        if ((dirtyFlags & 0x80202L) != 0L) {
            this.shorterIcon.setVisibility(shorterLockVisibility);
        }
        if ((dirtyFlags & 0x80402L) != 0L) {
            ViewAttributes.setImageResource(this.shorterIcon, shorterLockIcon);
            if (getBuildSdkInt() >= 4) {
                this.shorterIcon.setContentDescription(shorterLockDescription);
            }
        }
    }
}
