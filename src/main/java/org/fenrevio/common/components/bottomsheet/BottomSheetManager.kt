/*
 * Keeps at most one of several persistent bottom sheets in an activity expanded, choosing it by
 * the sheet name BottomSheetViewModel reports. initialize must run first: it stores the bindings,
 * creates the property callback and builds the map from sheet name to BottomSheetBehavior, which
 * the caller can extend. On resume the listeners are bound and a refresh is posted to the main
 * thread, and each currentSheetName change posts another refresh. On pause every sheet is hidden
 * and the listeners are removed, and on destroy the bindings are dropped.
 */
package org.fenrevio.common.components.bottomsheet

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.fenrevio.common.components.AbstractAboutPresenter
import org.fenrevio.common.components.BR
import org.fenrevio.common.components.DefaultActivityLifecycleObserver
import org.fenrevio.common.components.billing.InappProductInventory
import org.fenrevio.common.components.cloud.CloudPromoBase
import org.fenrevio.common.components.cloud.FetchManager
import org.fenrevio.common.components.offer.OfferBinder
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.trial.TrialViewModel
import org.fenrevio.common.components.databinding.ConnectToInternetBinding
import org.fenrevio.common.components.databinding.FetchingInProgressBinding
import org.fenrevio.common.components.databinding.TrialStatusBinding
import timber.log.Timber

class BottomSheetManager<PromoType : Enum<PromoType>, C : CloudPromoBase<PromoType, C>>(
    private val bottomSheetVM: BottomSheetViewModel,
    private val trialStatusVM: BottomSheetTrialStatusViewModel,
    private val trialVM: TrialViewModel,
    private val billingVM: BillingViewModel<PromoType, C>,
    private val inappProductInventory: InappProductInventory,
    private val fetchManager: FetchManager<PromoType, C>,
    private val uiLauncher: AbstractAboutPresenter
) : DefaultActivityLifecycleObserver() {
    /**
     * Set in initialize and cleared in onDestroy. trialStatusBinding stays null when the screen
     * has no trial sheet.
     */
    private var fetchingInProgressBinding: FetchingInProgressBinding? = null
    private var connectToInternetBinding: ConnectToInternetBinding? = null
    private var trialStatusBinding: TrialStatusBinding? = null

    /**
     * lateinit and assigned in initialize, so onResume before initialize throws
     * UninitializedPropertyAccessException in bindListeners.
     */
    private lateinit var bottomSheetChangedCallback: Observable.OnPropertyChangedCallback
    private val offerPresenter by lazy { return@lazy OfferBinder(billingVM, inappProductInventory) }

    /**
     * Refreshes go through this main-looper handler, so they run on the main thread whatever
     * thread reported the change.
     */
    private val mainHandlerProvider by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Keys are BottomSheetType names plus any names the caller's appendBottomSheets added. Each of
     * them takes part in hiding and showing.
     */
    private lateinit var bottomSheetBehaviorMap: MutableMap<String, BottomSheetBehavior<View>>

    /**
     * The !! throws if the chosen binding is null. initialize only asks for TRIAL_STATUS when that
     * binding was given.
     */
    private fun getBottomSheetView(bottomSheet: BottomSheetType): View {
        val binding: ViewDataBinding = when (bottomSheet) {
            BottomSheetType.FETCHING_IN_PROGRESS -> fetchingInProgressBinding
            BottomSheetType.CONNECT_TO_INTERNET -> connectToInternetBinding
            BottomSheetType.TRIAL_STATUS -> trialStatusBinding
        }!!
        return binding.root
    }

    /**
     * Hides every mapped sheet whose name differs from except. onPause passes an empty name, so no
     * built-in sheet is spared. A behavior only accepts STATE_HIDDEN while it is hideable, so
     * isHideable is set first.
     */
    private fun hideBottomSheets(except: String) {
        Timber.d("(${Thread.currentThread()}) -> %s", if (except == "") "hideAll" else "hideAll except $except")
        (bottomSheetBehaviorMap.keys.filterNot { it == except }).forEach {
            bottomSheetBehaviorMap.getValue(it).apply {
                isHideable = true
                state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * Registers for sheet-name changes and wires the buttons. connectToInternetBinding!! throws if
     * initialize never ran or onDestroy already cleared it. Both trial buttons open the premium
     * dialog and need an attached activity, or getActivity()!! throws.
     */
    private fun bindListeners() {
        bottomSheetVM.addOnPropertyChangedCallback(bottomSheetChangedCallback)
        connectToInternetBinding!!.retryButton.setOnClickListener {
            fetchManager.retry()
        }
        trialStatusBinding?.apply {
            offerPresenter.bind {
                setPresenter(it)
            }
            primaryAction.setOnClickListener {
                uiLauncher.showPremiumDialog(getActivity()!!)
            }
            secondaryAction.setOnClickListener {
                uiLauncher.showPremiumDialog(getActivity()!!)
            }
        }
    }

    /**
     * A null name or a name not in the map shows nothing. isHideable false keeps the user from
     * swiping the shown sheet away.
     */
    private fun showBottomSheet(bottomSheetName: String?) {
        bottomSheetName?.also {
            Timber.d("(${Thread.currentThread()}) -> show $it")
            val bottomSheetBehavior = bottomSheetBehaviorMap[it]
            bottomSheetBehavior?.apply {
                isHideable = false
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * For example, a current name of CONNECT_TO_INTERNET hides FETCHING_IN_PROGRESS, TRIAL_STATUS
     * and any appended sheets, then expands CONNECT_TO_INTERNET. A null name hides them all.
     */
    private fun showExclusively(bottomSheetName: String?) {
        hideBottomSheets(bottomSheetName ?: "")
        showBottomSheet(bottomSheetName)
    }

    /**
     * Undoes bindListeners so the buttons and the view-model callback do not outlive the pause.
     */
    private fun unbindListeners() {
        trialStatusBinding?.apply {
            offerPresenter.dispose()
            primaryAction.setOnClickListener(null)
            secondaryAction.setOnClickListener(null)
        }
        connectToInternetBinding?.apply {
            retryButton.setOnClickListener(null)
        }
        bottomSheetVM.removeOnPropertyChangedCallback(bottomSheetChangedCallback)
    }

    override fun onDestroy() {
        // offerPresenter is lazy and only created when a trial binding exists, so disposal is
        // limited to that case.
        trialStatusBinding?.run { offerPresenter.dispose() }
        fetchingInProgressBinding = null
        connectToInternetBinding = null
        trialStatusBinding = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Sheets are hidden before the listeners come off, so a late sheet-name change cannot show
        // one again.
        hideBottomSheets("")
        unbindListeners()
    }

    override fun onResume() {
        super.onResume()
        bindListeners()
        // Posted rather than called directly, so the first refresh runs on a later main-loop turn
        // after onResume returns.
        mainHandlerProvider.post {
            refreshSheet()
        }
    }

    fun refreshSheet() {
        showExclusively(bottomSheetVM.getCurrentSheetName())
    }

    /**
     * Must be called before the first onResume. The callback and the map are created here, and
     * bindListeners, hideBottomSheets and showBottomSheet need both.
     */
    fun initialize(
        fetchingInProgressBinding: FetchingInProgressBinding,
        connectToInternetBinding: ConnectToInternetBinding,
        trialStatusBinding: TrialStatusBinding?,
        appendBottomSheets: (MutableMap<String, BottomSheetBehavior<View>>) -> Unit
    ) {
        this.fetchingInProgressBinding = fetchingInProgressBinding
        this.connectToInternetBinding = connectToInternetBinding
        if (trialStatusBinding != null) {
            this.trialStatusBinding = trialStatusBinding.apply {
                setTrialStatusViewModel(trialStatusVM)
                setTrialViewModel(trialVM)
            }
        } else {
            this.trialStatusBinding = null
        }
        this.bottomSheetChangedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only currentSheetName changes lead to a refresh, and the refresh is posted to
                // the main thread.
                if (propertyId == BR.currentSheetName) {
                    mainHandlerProvider.post {
                        refreshSheet()
                    }
                }
            }
        }
        bottomSheetBehaviorMap =
            mutableMapOf<String, BottomSheetBehavior<View>>(
                BottomSheetType.FETCHING_IN_PROGRESS.name to BottomSheetBehavior.from(
                    getBottomSheetView(BottomSheetType.FETCHING_IN_PROGRESS)
                ),
                BottomSheetType.CONNECT_TO_INTERNET.name to BottomSheetBehavior.from(
                    getBottomSheetView(BottomSheetType.CONNECT_TO_INTERNET)
                )
            ).apply {
                // The trial sheet is only mapped when its binding was given, so screens without
                // one never look it up.
                if (trialStatusBinding != null) {
                    this[BottomSheetType.TRIAL_STATUS.name] =
                        BottomSheetBehavior.from(getBottomSheetView(BottomSheetType.TRIAL_STATUS))
                }
            }.also(appendBottomSheets)
    }

}
