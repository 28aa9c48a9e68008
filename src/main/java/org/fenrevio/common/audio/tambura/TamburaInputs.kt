package org.fenrevio.common.audio.tambura

import android.text.SpannableStringBuilder
import org.fenrevio.common.audio.BR
import org.fenrevio.common.audio.kattai.TuningViewModel
import org.fenrevio.common.audio.swaram.SwaraSthanam

class TamburaInputs(private val tamburaPreferences: TamburaPreferences) : TuningViewModel(tamburaPreferences) {

    /**
     * The setter notifies and logs only when the value actually changes. Only tempo is loaded and
     * saved in this class.
     */
    var firstSwaram: SwaraSthanam = DEFAULT_FIRST_SWARAM
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(BR.firstSwaram)
                timber.log.Timber.d("first swaram=%s", value)
            }
        }

    var tempo: Int = 80
        set(value) {
            // Values outside 60..140 are clamped: 150 is stored as 140, and 40 as 60.
            if (field != value) {
                // Tempo is kept within 60..140
                var clamped = value
                if (clamped < 60) {
                    clamped = 60
                } else if (clamped > 140) {
                    clamped = 140
                }
                field = clamped
                notifyPropertyChanged(BR.tempo)
                timber.log.Timber.d("tempo=%d", field)
            }
        }

    /**
     * This runs after the default of 80 is set, so the saved tempo replaces it and listeners are
     * notified if they differ.
     */
    init {
        loadTempo()
    }

    /** The kattai and fine tune as the panel shows them: the formatted span under its name there. */
    val tempoSpannable: SpannableStringBuilder get() = formattedSpan

    override fun notifyPropertyChanged(fieldId: Int) {
        super.notifyPropertyChanged(fieldId)
        if (fieldId == BR.formattedSpan) super.notifyPropertyChanged(BR.tempoSpannable)
    }

    private fun loadTempo() {
        tempo = tamburaPreferences.tempo
    }

    /**
     * Reloads the saved tempo so the stored value is picked up again after a pause.
     */
    override fun onResume() {
        super.onResume()
        loadTempo()
    }

    override fun onPause() {
        super.onPause()
        tamburaPreferences.tempo = tempo
    }

    /** Lowers the tempo by one and returns the previous tempo. */
    fun decrementTempo(): Int = tempo--

    /** Raises the tempo by one and returns the previous tempo. */
    fun incrementTempo(): Int = tempo++

    fun resetTempo() {
        tempo = 80
    }

    companion object {
        private val DEFAULT_FIRST_SWARAM = SwaraSthanam.PA
    }
}
