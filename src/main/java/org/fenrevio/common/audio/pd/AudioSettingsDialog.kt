/*
 * Full-screen settings dialog fragment whose layout binds to an injected AudioSettingsViewModel.
 * The restart button applies the view model's changes and then shows a restart alert that cannot
 * be cancelled. Confirming that alert marks a restart as needed and dismisses this fragment.
 * Whether the alert is showing is kept in the saved state, so after recreation the fragment shows
 * the alert again instead of inflating its own layout. Every dismissal is reported back to the
 * view model.
 */
package org.fenrevio.common.audio.pd

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import common.ui.android.extensions.dismissFragment
import common.ui.android.extensions.setUpNavigation
import common.ui.android.extensions.showFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import org.fenrevio.common.audio.R
import org.fenrevio.common.audio.UiLauncher
import org.fenrevio.common.audio.databinding.AudioSettingsBinding

class AudioSettingsDialog : DialogFragment() {

    companion object {
        /**
         * Adds a new instance under the tag audio_settings through the shared showFragment helper.
         */
        fun showSettingsDialog(fm: FragmentManager) {
            showFragment(fm, AudioSettingsDialog(), "audio_settings")
        }
    }

    @Inject
    lateinit var viewModel: AudioSettingsViewModel
    @Inject
    lateinit var uiLauncher: UiLauncher

    /**
     * Set when the restart alert is created and never cleared here; onSaveInstanceState saves it
     * so that recreation brings the alert back.
     */
    private var showRestartDialog = false

    // region Lifecycle Methods
    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the view model and launcher fields are filled
        // before any later lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, or it does not apply to it.
        setStyle(STYLE_NORMAL, R.style.AudioSettingsTheme)
        // Without this, onPrepareOptionsMenu below is not called and the host's menu items would
        // stay visible.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When the state is restored with the alert showing, this rebuilds the alert and returns
        // no view, so the settings layout is not inflated again underneath it.
        if (savedInstanceState != null && savedInstanceState.getBoolean(
                "show_restart_dialog",
                false
            )
        ) {
            createRestartDialog().show()
            return null
        }
        val binding: AudioSettingsBinding = DataBindingUtil.inflate<AudioSettingsBinding>(
            layoutInflater,
            R.layout.audio_settings,
            container,
            false
        )
        bindViews(binding)
        return binding.root
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Passes the host activity as it is at dismissal time; Fragment exposes this value as
        // nullable.
        viewModel.onSettingsDismissed(activity)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Removes every item, so the options menu shows nothing while the settings are open.
        menu.clear()
    }
    // endregion

    private fun bindViews(binding: AudioSettingsBinding) {
        binding.viewModel = viewModel
        setUpToolbar(binding)

        binding.launchButton.setOnClickListener {
            uiLauncher.openFromAudioSettings()
        }

        binding.restartButton.setOnClickListener {
            // The changes are applied before the alert appears, so they are kept whatever happens
            // to the alert afterwards.
            viewModel.applyChanges()
            showRestartDialog()
        }
    }

    private fun setUpToolbar(binding: AudioSettingsBinding) {
        // The cast throws ClassCastException unless the host is an AppCompatActivity, which
        // setSupportActionBar needs.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.appbar)

        // A navigation tap closes the settings through the same path the restart alert uses.
        setUpNavigation(binding.appbar, appCompatActivity.supportActionBar) {
            closeSettings()
        }
    }

    // region Restart dialog

    private fun showRestartDialog() = createRestartDialog().show()

    private fun createRestartDialog(): Dialog {
        // Makes the fragment's own dialog non-cancelable too, so back cannot dismiss it while the
        // alert is pending.
        isCancelable = false
        showRestartDialog = true

        // Throws if the fragment is not attached to a context.
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.could_restart_if_running)
        builder.setMessage(R.string.prepare_restart)
        builder.setCancelable(false)
        // The order matters: the restart need is recorded first, then the alert is closed, then
        // this fragment is dismissed.
        builder.setPositiveButton(R.string.ok) { dialog, _ ->
            viewModel.markNeedsRestart(needsRestart = true)
            dialog.cancel()
            onRestartDialogDismissed()
        }
        return builder.create()
    }

    private fun onRestartDialogDismissed() {
        closeSettings()
    }

    //endregion

    private fun closeSettings() {
        dismissFragment(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onCreateView can tell, after recreation, that the alert was showing.
        outState.putBoolean("show_restart_dialog", showRestartDialog)
    }
}
