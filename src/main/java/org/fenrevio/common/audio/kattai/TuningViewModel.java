/*
 * Observable state for the kattai picker. It holds the selected kattai and a fine tune in cents,
 * loaded from and saved to a KattaiStore. Setters clamp or map the values and fire data-binding
 * notifications for every derived text property. Changing the kattai resets the fine tune to zero,
 * so refresh loads the kattai first and the stored fine tune second. The UI reads labels, notes
 * and formatted text from here and calls save to persist.
 */
package org.fenrevio.common.audio.kattai;

import android.text.SpannableStringBuilder;

import androidx.databinding.BaseObservable;

import core.android.app.util.SpanHelper;
import core.android.app.util.TextHelper;

import java.util.Locale;

import timber.log.Timber;

import org.fenrevio.common.audio.AudioEvents;

public class TuningViewModel extends BaseObservable {

    private final KattaiStore kattaiStore;

    /**
     * Null until refresh loads the stored value; most getters dereference it.
     */
    private Kattai kattai;

    /**
     * Kept within -50..50 by setFineTune.
     */
    private int fineTune;

    /**
     * Loads the stored selection at once, so the model is populated before any view binds to it.
     */
    public TuningViewModel(KattaiStore kattaiStore) {
        this.kattaiStore = kattaiStore;
        refresh();
    }

    /**
     * Always shows a sign and at least two digits: 5 gives "+05 cents", 0 gives "+00 cents" and
     * -12 gives "-12 cents".
     */
    public static String formatCents(int cents) {
        return String.format(Locale.ENGLISH, "%+03d cents", cents);
    }

    /**
     * Builds the label, then the note if requested, then the cents, each group preceded by the
     * given number of spaces. For example, FIVE with fine tune -3 and 4 spaces gives "5    G
     * -03".
     */
    private SpannableStringBuilder buildLabel(boolean showFineTune,
                                              boolean showNote,
                                              int spaces) {

        SpannableStringBuilder result = new SpannableStringBuilder();

        result.append(getLabel());

        if (showNote) {
            for (int i = 0; i < spaces; i++) {
                result.append(" ");
            }
            result.append(getNote());
        }

        // The cents are shown when the caller asks for them or when the fine tune is nonzero, so a
        // request for false with value 0 hides them.
        if (!showFineTune && getFineTune() == 0) {
            showFineTune = false;
        } else {
            showFineTune = true;
        }

        if (showFineTune) {
            for (int i = 0; i < spaces; i++) {
                result.append(" ");
            }

            String cents = formatFineTune();

            result.append(cents);

            // Emphasizes only the cents text, which starts at the current length minus its own
            // length.
            SpanHelper.emphasize(
                    result,
                    result.length() - cents.length(),
                    result.length());
        }

        return result;
    }

    /**
     * Swaps only 6, 6½ and 7 between their normal and low forms; every other kattai is returned
     * unchanged.
     */
    private Kattai toggleLow(Kattai kattai) {
        switch (kattai) {
            case SIX:
                return Kattai.SIX_LOW;
            case SIX_LOW:
                return Kattai.SIX;
            case SIX_AND_HALF:
                return Kattai.SIX_AND_HALF_LOW;
            case SIX_AND_HALF_LOW:
                return Kattai.SIX_AND_HALF;
            case SEVEN:
                return Kattai.SEVEN_LOW;
            case SEVEN_LOW:
                return Kattai.SEVEN;
            default:
                return kattai;
        }
    }

    /**
     * The order matters: setKattai resets the fine tune to 0, so loading the fine tune first would
     * lose it.
     */
    private void refresh() {
        setKattai(kattaiStore.getKattai());
        setFineTune(kattaiStore.getFineTune());
    }

    public Kattai getKattai() {
        return kattai;
    }

    public String getLabel() {
        return kattai.toString();
    }

    public String getNote() {
        return kattai.getNote();
    }

    /**
     * Uses two spaces between parts. SIX with fine tune 0 gives "6  A"; with 7 it adds the
     * decorated "+07".
     */
    public String getDisplayText() {
        if (getFineTune() == 0) {
            return String.format(Locale.ENGLISH, "%s  %s", getLabel(), getNote());
        } else {
            return String.format(
                    Locale.ENGLISH,
                    "%s  %s  %s",
                    getLabel(),
                    getNote(),
                    TextHelper.decorate(formatFineTune()));
        }
    }

    /**
     * Shows the fine tune only when it is nonzero, because showFineTune is passed as false.
     */
    public SpannableStringBuilder getFormattedSpan() {
        return buildLabel(
                false,
                true,
                4);
    }

    public boolean isLowAvailable() {
        return isSixOrHigher();
    }

    public String getFineTuneText() {
        return formatCents(fineTune);
    }

    public boolean isSixOrHigher() {
        switch (kattai) {
            case SIX:
            case SIX_LOW:
            case SIX_AND_HALF:
            case SIX_AND_HALF_LOW:
            case SEVEN:
            case SEVEN_LOW:
                return true;
            default:
                return false;
        }
    }

    /**
     * Stops at 50 through the clamp in setFineTune.
     */
    public void increaseFineTune() {
        setFineTune(getFineTune() + 1);
    }

    /**
     * Discards changes made since the last save.
     */
    public void reset() {
        refresh();
    }

    /** Reloads the stored kattai and fine tune when the host resumes. */
    public void onResume() {
        refresh();
    }

    /** Stores the kattai and fine tune when the host pauses. */
    public void onPause() {
        save();
    }

    /**
     * For example, 73 is stored as 50 and -80 as -50. The notifications cover every property
     * derived from the fine tune.
     */
    public void setFineTune(int fineTune) {
        if (this.fineTune == fineTune) {
            return;
        }

        // constrain to expected: -50..50 range
        if (fineTune > 50) {
            this.fineTune = 50;
        } else if (fineTune < -50) {
            this.fineTune = -50;
        } else {
            this.fineTune = fineTune;
        }

        notifyPropertyChanged(AudioEvents.fineTune);
        notifyPropertyChanged(AudioEvents.fineTuneText);
        notifyPropertyChanged(AudioEvents.displayText);
        notifyPropertyChanged(AudioEvents.formattedSpan);
        notifyPropertyChanged(AudioEvents.title);
        notifyPropertyChanged(AudioEvents.subtitle);
        notifyPropertyChanged(AudioEvents.summary);
        notifyPropertyChanged(AudioEvents.description);

        Timber.d("fine-tune=%d", this.fineTune);
    }

    /**
     * Only 6, 6½ and 7 have low forms. For any other kattai, neither branch matches, so nothing
     * changes and no notification fires.
     */
    public void setLow(boolean low) {
        if (low) {
            switch (kattai) {
                case SIX:
                    setKattai(Kattai.SIX_LOW);
                    break;
                case SIX_AND_HALF:
                    setKattai(Kattai.SIX_AND_HALF_LOW);
                    break;
                case SEVEN:
                    setKattai(Kattai.SEVEN_LOW);
                    break;
            }
        } else {
            switch (kattai) {
                case SIX_LOW:
                    setKattai(Kattai.SIX);
                    break;
                case SIX_AND_HALF_LOW:
                    setKattai(Kattai.SIX_AND_HALF);
                    break;
                case SEVEN_LOW:
                    setKattai(Kattai.SEVEN);
                    break;
            }
        }
    }

    /**
     * Selecting the current kattai keeps the fine tune. Any other kattai sets the fine tune back
     * to 0. Firing low and lowAvailable lets the selection dialog re-sync its octave buttons.
     */
    public void setKattai(Kattai kattai) {
        if (this.kattai == kattai) {
            return;
        }

        this.kattai = kattai;
        setFineTune(0);

        notifyPropertyChanged(AudioEvents.kattai);
        notifyPropertyChanged(AudioEvents.label);
        notifyPropertyChanged(AudioEvents.note);
        notifyPropertyChanged(AudioEvents.sixOrHigher);
        notifyPropertyChanged(AudioEvents.displayText);
        notifyPropertyChanged(AudioEvents.formattedSpan);
        notifyPropertyChanged(AudioEvents.title);
        notifyPropertyChanged(AudioEvents.subtitle);
        notifyPropertyChanged(AudioEvents.summary);
        notifyPropertyChanged(AudioEvents.description);
        notifyPropertyChanged(AudioEvents.gender);
        notifyPropertyChanged(AudioEvents.low);
        notifyPropertyChanged(AudioEvents.lowAvailable);

        Timber.d("kattai=%s", this.kattai.name());
    }

    /**
     * For example, if the current kattai is SIX_LOW (Male) and SIX_AND_HALF (Female) is passed,
     * the genders differ, so SIX_AND_HALF_LOW is selected. If the current kattai is null or
     * preserveLow is false, the given kattai is used as is.
     */
    public void selectKattai(Kattai kattai, boolean preserveLow) {
        if (this.kattai != null && preserveLow) {
            // keep the low/normal variant matching the current gender
            if (this.kattai.getGender() != kattai.getGender()) {
                kattai = toggleLow(kattai);
            }
            setKattai(kattai);
        } else {
            setKattai(kattai);
        }
    }

    public void save() {
        kattaiStore.setKattai(getKattai());
        kattaiStore.setFineTune(getFineTune());
    }

    public void decreaseFineTune() {
        setFineTune(getFineTune() - 1);
    }

    /**
     * Pads to two digits after the sign: 7 gives "+07", 0 gives "+00" and -7 gives "-07".
     */
    public String formatFineTune() {
        if (fineTune >= 0) {
            return String.format(Locale.ENGLISH, "+%02d", fineTune);
        } else {
            return String.format(Locale.ENGLISH, "%03d", fineTune);
        }
    }

    public int getFineTune() {
        return fineTune;
    }

    /**
     * True only for the three low variants.
     */
    public boolean isLow() {
        switch (kattai) {
            case SIX_LOW:
            case SIX_AND_HALF_LOW:
            case SEVEN_LOW:
                return true;
            default:
                return false;
        }
    }

    /**
     * Must match the upper clamp in setFineTune.
     */
    public int getMaxFineTune() {
        return 50;
    }

    /**
     * Must match the lower clamp in setFineTune.
     */
    public int getMinFineTune() {
        return -50;
    }

}
