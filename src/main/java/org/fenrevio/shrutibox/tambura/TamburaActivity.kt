/*
 * Drives the tambura playback screen, wiring injected view models, the playback engine and the
 * media controller into one data-bound layout. onCreate subscribes to the engine and controller
 * Singles, builds every view and listener through initViews, then reads the launching intent's
 * extras. onResume attaches the four kambi color callbacks and the premium button, then shows
 * either a pending premium dialog or a scheduled promo; onPause detaches them again.
 * Playback-stopped events from the audio bus can mark a premium dialog pending for the next
 * resume. Dialog dismissals and kattai changes are forwarded to the playback controller so the
 * engine retunes.
 */
package org.fenrevio.shrutibox.tambura

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableField
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import es.dmoral.toasty.Toasty
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.Callable
import javax.inject.Inject
import common.ui.android.extensions.themeColor
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber
import org.fenrevio.common.audio.kattai.Kattai
import org.fenrevio.common.audio.kattai.KattaiAnalytics
import org.fenrevio.common.audio.kattai.KattaiDialogFragment
import org.fenrevio.common.audio.kattai.KattaiSelectionBase
import org.fenrevio.common.audio.pd.PdPlaybackBase
import org.fenrevio.common.audio.swaram.SwaraSthanam
import org.fenrevio.common.audio.tambura.TamburaPlaybackController
import org.fenrevio.common.audio.tambura.TamburaPlaybackStopped
import org.fenrevio.common.audio.tambura.TamburaViewModel
import org.fenrevio.common.components.DismissListener
import org.fenrevio.common.components.ErrorReporter
import org.fenrevio.common.components.bottomsheet.BottomSheetDialogs
import org.fenrevio.common.components.config.PromoOfferDialog
import org.fenrevio.common.components.config.PromoSubscriptionDialog
import org.fenrevio.common.components.config.PromoTiming
import org.fenrevio.common.components.config.PromoTrialDialog
import org.fenrevio.common.components.localstorage.AppInstanceJournal
import org.fenrevio.common.components.ragasiyam.BillingViewModel
import org.fenrevio.common.components.ragasiyam.PremiumAnalytics
import org.fenrevio.common.components.ragasiyam.PremiumDialogLauncher
import org.fenrevio.common.components.ragasiyam.User
import org.fenrevio.common.components.ragasiyam.UserTier
import org.fenrevio.shrutibox.R
import org.fenrevio.shrutibox.databinding.SwaramSelectionBinding
import org.fenrevio.shrutibox.databinding.TamburaBaseBinding
import org.fenrevio.shrutibox.model.Feature
import org.fenrevio.shrutibox.premium.PremiumBuyDialogFragment
import org.fenrevio.shrutibox.premium.PremiumFeaturesViewModel
import org.fenrevio.shrutibox.promo.PromoRemoteConfig

/**
 * Acts as the kattai listener and dialog-dismiss listener for the dialogs it opens, and supplies
 * its own Dagger injector to fragments through androidInjector().
 */
class TamburaActivity(
) : PdPlaybackBase<Feature, PromoRemoteConfig>(), KattaiSelectionBase.KattaiListener, DismissListener,
    HasAndroidInjector {
    /**
     * Set by bindLayout and cleared in onDestroy; every setup method dereferences it with !!, so
     * they must run after bindLayout and before onDestroy.
     */
    private var binding: TamburaBaseBinding? = null

    @Inject lateinit var tamburaViewModel: TamburaViewModel
    @Inject lateinit var kattaiSelectionAnalytics: KattaiAnalytics

    @Inject lateinit var mediaControllerObservable: Single<MediaControllerCompat>
    @Inject lateinit var tamburaObservable: Single<TamburaPlaybackController>

    /**
     * Stays null until tamburaObservable emits, which is why every use goes through ?. and a call
     * made before then is skipped.
     */
    private var tamburaPlaybackController: TamburaPlaybackController? = null

    @Inject lateinit var config: PromoRemoteConfig
    @Inject lateinit var promoManager: PromoTiming

    @Inject lateinit var premiumFeaturesVM: PremiumFeaturesViewModel
    @Inject lateinit var premiumAnalytics: PremiumAnalytics
    @Inject lateinit var premiumDialogLauncher: PremiumDialogLauncher

    @Inject lateinit var billingVM: BillingViewModel<Feature, PromoRemoteConfig>

    @Inject lateinit var user: User

    @Inject lateinit var appInstanceJournal: AppInstanceJournal

    /**
     * Assigned in setupKambiViews during onCreate; the resume and pause handlers read it, so they
     * depend on initViews having already run.
     */
    private lateinit var kambiToPlayingStateMap: Map<TextView, ObservableField<Boolean>>
    /**
     * Holds one callback per key of kambiToPlayingStateMap, so the lookups with !! in register and
     * unregister always find an entry.
     */
    private lateinit var kambiCallbacks: MutableMap<TextView, OnPropertyChangedCallback>

    @Inject lateinit var androidInjector: DispatchingAndroidInjector<Any>
    /**
     * Set from the intent extra or by onEvent, consumed by the next onResume and then reset.
     */
    private var premiumDialogPending = false
    /** From the launching intent's allow_promo (notifications set it); false skips onResume's promo. */
    private var promoAllowed = true

    /**
     * Collects every Rx subscription made here so that onDestroy can dispose them all in one call.
     */
    private val disposables by lazy { CompositeDisposable() }
    /**
     * Theme colors resolve lazily on first use, which comes after onCreate has applied the dark
     * theme with setTheme.
     */
    private val accentColor by lazy { this.themeColor(R.attr.colorAccent) }
    private val secondaryTextColor by lazy { this.themeColor(android.R.attr.textColorSecondary) }
    private val raisedButtonTextColor by lazy {
        this.themeColor(R.attr.colorSecondaryRaisedButtonText) }

    /**
     * A playing kambi always takes the accent color; an idle one takes the raised-button text
     * color only when its view id is swaram_first, and the secondary text color otherwise.
     */
    private fun pickKambiColor(kambiId: Int, isPlaying: Boolean): Int = when {
        isPlaying -> accentColor
        kambiId == R.id.swaram_first -> raisedButtonTextColor
        else -> secondaryTextColor
    }

    private fun bindKambiStates() {
        // Called from onResume; unbindKambiStates undoes both steps in onPause.
        registerKambiCallbacks()
        setupPremiumButton()
    }

    private fun registerKambiCallbacks() = kambiToPlayingStateMap.forEach { (kambi, state) ->
        state.addOnPropertyChangedCallback(kambiCallbacks[kambi]!!)
    }

    private fun setupPremiumButton() {
        // Replaces the click listener that bindLayout installed, and clearPremiumButton removes it
        // again on pause.
        binding!!.contentLayout.premiumButton.setOnClickListener {
            appMenuHandler().showPremium(this)
        }
    }

    private fun clearPremiumDialogPending() {
        premiumDialogPending = false
    }

    private fun showPromoOrPremiumDialog(showPremiumDialog: Boolean) {
        // A pending premium request always wins. Otherwise the launcher gets the first chance to
        // show its own pending dialog, and only when it shows none and promos are allowed does the
        // promo manager run; because of the short-circuit, allow_promo=false never stops the
        // launcher.
        if (showPremiumDialog) {
            appMenuHandler().showPremium(this)
        } else if (!premiumDialogLauncher.launchIfPending(supportFragmentManager) && promoAllowed) {
            promoManager.showPromo(this, true, isPlaying())
        }
    }

    private fun readPremiumDialogExtra() {
        // Both extras fall back to defaults when they are absent, so a plain launch shows no
        // premium dialog and allows promos.
        premiumDialogPending = intent.getBooleanExtra("show_premium_dialog", false)
        promoAllowed = intent.getBooleanExtra("allow_promo", true)
    }

    private fun setupToolbar() {
        this@TamburaActivity.setSupportActionBar(binding!!.toolbar)
    }

    private fun subscribeToObservables() {
        // Each Single delivers one value or one error; errors are reported as non-fatal and the
        // screen keeps going without a controller.
        val mediaDisposable =
            mediaControllerObservable.subscribe(
                { mediaController ->
                    setMediaController(mediaController) },
                { ErrorReporter.reportNonFatal(
                    it,
                    "failed to get media controller") })

        val engineDisposable = tamburaObservable.subscribe(
                { playbackController -> tamburaPlaybackController = playbackController },
                { ErrorReporter.reportNonFatal(it, "failed to get tambura audio engine") })

        disposables.addAll(mediaDisposable, engineDisposable)

        // Registers this activity as a subscriber so the @Subscribe onEvent receives
        // playback-stopped events; onDestroy unregisters it.
        tamburaViewModel.audioEventBus.register(this)
    }

    private fun setupBottomSheets() = binding!!.run {
        bottomSheetManager.run {
            initialize(
                fetchingInProgressLayout,
                connectToInternetLayout,
                trialStatusLayout) {
                // The lambda adds the playback sheet's behavior under the "playback" key of the
                // map that initialize hands it.
                it["playback"] = BottomSheetBehavior.from(playbackLayout.root) } }}

    private fun setupPlaybackClickListener() {
        binding!!.contentLayout.playbackIcon.setOnClickListener {
            togglePlayback()
        }
    }

    private fun setupSwaramSelectionClick() {
        binding!!.contentLayout.firstSwaramText.setOnClickListener {
            // Playback starts first, then a fresh selection sheet is inflated on every tap, so its
            // listeners never carry over from an earlier sheet.
            playTransport()

            binding!!.apply {
                val builder =
                    DataBindingUtil.inflate<SwaramSelectionBinding>(
                        layoutInflater, R.layout.first_swaram_selection, coordinatorLayout, false)
                builder.tamburaViewModel = tamburaViewModel.tamburaInputs
                builder.premiumViewModel = premiumFeaturesVM

                val toFirstSwaramRadioButton =
                    builder.run {
                        mapOf(
                            SwaraSthanam.PA to thirdRadio,
                            SwaraSthanam.MA1 to firstRadio,
                            SwaraSthanam.SA to fourthRadio,
                            SwaraSthanam.NI3 to secondRadio) }

                // The checked radio is shown in bold and the others go back to normal; a click
                // writes that radio's sthanam to firstSwaram, for example tapping thirdRadio sets
                // PA.
                toFirstSwaramRadioButton.forEach { (swaramSthanam, firstSwaramRadio) ->
                    firstSwaramRadio.setOnCheckedChangeListener { buttonView, isChecked ->
                        buttonView.setTypeface(null, if (isChecked) Typeface.BOLD else Typeface.NORMAL) }

                    firstSwaramRadio.setOnClickListener {
                        tamburaViewModel.tamburaInputs.firstSwaram = swaramSthanam } }

                BottomSheetDialogs.showSheet(
                    this@TamburaActivity,
                    view = builder.root,
                    dismissButtonId = R.id.firstSwaram_ok,
                    onDismissListener =
                        DialogInterface.OnDismissListener {
                            // Once the sheet is dismissed the engine retunes to the new first
                            // swaram; nothing happens if the controller has not arrived yet.
                            tamburaPlaybackController?.retune() })

                // Three of the four radios are guarded by license checks; thirdRadio (PA) has no
                // guard and always stays selectable.
                bindPremiumRadioButton(builder.firstRadio, premiumFeaturesVM::isShrutiBoxTrialLicense)
                bindPremiumRadioButton(builder.fourthRadio, premiumFeaturesVM::isShrutiBoxPlusPremiumAndTrialAndBasic)
                bindPremiumRadioButton(builder.secondRadio, premiumFeaturesVM::isShrutiBoxPremium) }}
    }

    private fun setupKambiViews() {
        val kambiButtons = binding!!.contentLayout

        kambiToPlayingStateMap =
            mapOf(
                kambiButtons.firstSwaramText to tamburaViewModel.kambi1Playing,
                kambiButtons.swaraSaText1 to tamburaViewModel.kambi2Playing,
                kambiButtons.swaraSaText2 to tamburaViewModel.kambi3Playing,
                kambiButtons.swaraSaText3 to tamburaViewModel.kambi4Playing)

        // each kambi is recolored whenever its playing state changes
        kambiCallbacks = mutableMapOf()
        // One callback per kambi recolors its text from the current value of its state; the !!
        // assumes the ObservableField is never null while the callback is registered.
        kambiToPlayingStateMap.forEach { (kambi, state) ->
            kambiCallbacks[kambi] = object : OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                    kambi.setTextColor(pickKambiColor(kambi.id, state.get()!!))
                }
            }
        }}

    private fun initViews() {
        // Must come first, since every later step reads binding.
        bindLayout()

        setupToolbar()
        setupPlaybackClickListener()
        setupBottomSheets()
        setupPlayButtons()
        setupTempoResetClick()
        // Builds the kambi maps that bindKambiStates needs in onResume.
        setupFirstSwaramViews()
        setupPremiumRadioButtons()
        // Runs last so the promo manager starts only after the views it may cover are built.
        setupPromos()
    }

    private fun setupFirstSwaramViews() {
        setupSwaramSelectionClick()
        setupKambiViews()
    }

    private fun setupPlayButtons() {
        // Both the inputs panel and the kattai icon start playback and open the kattai picker;
        // what happens on dismissal is handled in onDialogDismissed.
        val playKattai = View.OnClickListener {
            playTransport()
            KattaiDialogFragment.show(supportFragmentManager, kattaiSelectionAnalytics) }

        binding!!.contentLayout.run {
            tamburaInputsLayout.setOnClickListener(playKattai)
            kattaiIcon.setOnClickListener(playKattai) }}

    /**
     * All binding variables are set before subscribeOffer, which writes the offer presenter into
     * contentLayout.
     */
    private fun bindLayout() {
        // setContentView inflates the layout and returns its binding, which becomes the single
        // reference used everywhere else.
        binding = DataBindingUtil.setContentView<TamburaBaseBinding>(this, R.layout.activity_tambura)
        binding!!.apply {
            playbackLayout.run {
                context = applicationContext
                setAudioItem(tamburaViewModel.playbackTimeViewModel)
                viewModel = premiumFeaturesVM }

            contentLayout.run {
                setPlaybackHolder(this@TamburaActivity.tamburaViewModel.playbackStatusViewModel)
                setTempoState(this@TamburaActivity.tamburaViewModel.playbackDrawableViewModel)
                setPlaybackState(this@TamburaActivity.tamburaViewModel.playbackTimeViewModel)
                setTamburaController(this@TamburaActivity.tamburaViewModel.tamburaInputs)
                setTamburaViewModel(this@TamburaActivity.tamburaViewModel)
                setLicenseStatus(this@TamburaActivity.user)
                premiumButton.setOnClickListener(this@TamburaActivity.premiumClickHandler()) } }

        subscribeOffer() }

    // a touch on a locked option opens the premium dialog and is consumed
    @SuppressLint("ClickableViewAccessibility")
    private fun bindPremiumRadioButton(
        premiumFeatureRadioButton: RadioButton,
        f: () -> Boolean) {
        // Returns true to consume the touch only on ACTION_DOWN while f() reports the feature as
        // locked; then the premium dialog opens instead. When f() is true the expression is false,
        // so the radio checks normally, and other actions are never consumed.
        premiumFeatureRadioButton.setOnTouchListener { _, event ->
            event.action == MotionEvent.ACTION_DOWN && !f() && when {
                else -> {
                    appMenuHandler().showPremium(this)
                    true }}}}

    private fun setupPremiumRadioButtons() {
        binding!!.run {
            // Each of the five duration radios is paired with its own unlock check.
            mapOf(
                playbackLayout.nonstopRadio to premiumFeaturesVM::isNonstopDurationUnlocked,
                playbackLayout.longRadio to premiumFeaturesVM::isLongDurationUnlocked,
                playbackLayout.shortRadio to premiumFeaturesVM::isShortDurationUnlocked,
                playbackLayout.shorterRadio to premiumFeaturesVM::isShorterDurationUnlocked,
                playbackLayout.mediumRadio to premiumFeaturesVM::isMediumDurationUnlocked) }
            .forEach { (button, f) -> bindPremiumRadioButton(button, f) }}

    private fun setupPromos() {
        config.promoConfig().let {
            promoManager.addPromo("promo_sadhakam",
                PromoTrialDialog::class.java,
                it.initialDelay(Feature.Sadhakam),
                it.repeatDelay(Feature.Sadhakam),
                it.maxTimes(Feature.Sadhakam))

            promoManager.addPromo("promo_shruti",
                PromoSubscriptionDialog::class.java,
                it.initialDelay(Feature.Shruti),
                it.repeatDelay(Feature.Shruti),
                it.maxTimes(Feature.Shruti))

            // The two conditional premium promos share the same non-premium requirement but split
            // on hasBoughtBefore, so at most one of them can qualify at any time.
            val premiumOfferFeature = Feature.PremiumOffer
            promoManager.addConditionalPromo("promo_premium_offer",
                PremiumBuyDialogFragment::class.java,
                it.initialDelay(premiumOfferFeature),
                it.repeatDelay(premiumOfferFeature),
                it.maxTimes(premiumOfferFeature),
                Callable {
                    user.tier != UserTier.PREMIUM && !appInstanceJournal.hasBoughtBefore() })

            val premiumFeature = Feature.Premium
            promoManager.addConditionalPromo("promo_premium",
                PremiumBuyDialogFragment::class.java,
                it.initialDelay(premiumFeature),
                it.repeatDelay(premiumFeature),
                it.maxTimes(premiumFeature),
                Callable {
                    user.tier != UserTier.PREMIUM && appInstanceJournal.hasBoughtBefore() })

            promoManager.addPromo("promo_rate",
                PromoOfferDialog::class.java,
                it.initialDelay(Feature.Rating),
                it.repeatDelay(Feature.Rating),
                it.maxTimes(Feature.Rating)) }

        // Scheduling starts only after all five promos have been registered, with forced display
        // off.
        promoManager.setForceShow(false)
        promoManager.start() }

    private fun setupTempoResetClick() {
        binding!!.contentLayout.tempoIcon.setOnClickListener {
            // Resets the tempo, then confirms it with a short success toast centered on the
            // screen.
            tamburaViewModel.tamburaInputs.resetTempo()

            applicationContext.run {
                Toasty.success(
                    this,
                    this@TamburaActivity.getString(R.string.tempo_reset_intimation).format(80),
                    Toast.LENGTH_SHORT)
                    .apply {
                        setGravity(Gravity.CENTER, 0, 0)
                        show() }}}}

    private fun unbindKambiStates() {
        unregisterKambiCallbacks()
        clearPremiumButton()
    }

    private fun unregisterKambiCallbacks() {
        // Callbacks are removed so hidden views stop reacting, then every kambi is painted in its
        // idle color because no callback will fire while the activity is paused.
        kambiToPlayingStateMap.forEach { (kambi, state) ->
            state.removeOnPropertyChangedCallback(kambiCallbacks[kambi]!!) }

        kambiToPlayingStateMap.keys.forEach { kambi ->
            kambi.setTextColor(pickKambiColor(kambi.id, false)) }}

    private fun clearPremiumButton() {
        binding!!.contentLayout.premiumButton.setOnClickListener(null)
    }

    private fun subscribeOffer() {
        // getOfferPresenterStream() may return null. In that case nothing is subscribed or added.
        billingVM.getOfferPresenterStream()
            ?.subscribe(
                { offerPresenter ->
                    binding!!.contentLayout.setPresenter(offerPresenter)
                },

                {
                    ErrorReporter.reportNonFatal(it, "1727e") })?.run {

                // Only a subscription that was actually created is added, so onDestroy can dispose
                // it.
                disposables.add(this) }}

    override fun registerLifecycleObservers() {
        super.registerLifecycleObservers()
        // Added after the base observers and removed in reverse order before the base observers
        // are removed, so the teardown mirrors the setup.
        lifecycle.run {
            addObserver(tamburaViewModel)
            addObserver(premiumFeaturesVM)
            addObserver(premiumDialogLauncher) }}

    override fun unregisterLifecycleObservers() {
        lifecycle.run {
            removeObserver(premiumDialogLauncher)
            removeObserver(premiumFeaturesVM)
            removeObserver(tamburaViewModel) }
        super.unregisterLifecycleObservers() }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onKattaiChanged(kattai: Kattai, finetune: Int) {
        // Changing the kattai updates the pitch at once; before the engine arrives the change is
        // ignored.
        tamburaPlaybackController?.updatePitch()
    }

    override fun onDialogDismissed(fragment: DialogFragment?) {
        when (fragment) {
            is KattaiDialogFragment -> {
                // The kattai is synced before retuning so that the retune uses the new selection;
                // the toolbar is set up again afterwards. Dismissals of any other dialog are
                // ignored.
                tamburaPlaybackController?.let { playbackController ->
                    playbackController.syncKattai()
                    playbackController.retune() }

                setupToolbar() }}}

    override fun onDialogCreated(fragment: DialogFragment?) {
    }

    override fun onDialogShown(fragment: DialogFragment?) {
    }

    override fun onDialogCancelled(fragment: DialogFragment?) {
    }

    override fun onBackPressed() {
        // A promo shown here consumes the back press; only when none is shown does the activity
        // handle back as usual.
        if (!promoManager.showPromo(this, false, isPlaying())) {
            super.onBackPressed() }}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be applied before super.onCreate and before the layout is inflated so
        // the lazily resolved colors come from it.
        setTheme(R.style.Fenrevio_Theme_Dark)

        super.onCreate(savedInstanceState)
        subscribeToObservables()
        initViews()
        // Runs after initViews, so the extras only affect the first onResume and do not affect how
        // the views are built.
        readPremiumDialogExtra() }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.run {
            // The three menus are inflated in turn into the same menu, and returning true makes it
            // visible.
            inflate(R.menu.premium, menu)
            inflate(R.menu.support, menu)
            inflate(R.menu.app_basic, menu)
            return true }}

    override fun onDestroy() {
        Timber.d("onDestroy")
        tamburaViewModel.audioEventBus.unregister(this)
        disposables.dispose()

        super.onDestroy()
        // Cleared after super so nothing else reads the binding once the activity is gone.
        binding = null }

    @Subscribe
    @Suppress("UNUSED_PARAMETER")
    fun onEvent(event: TamburaPlaybackStopped) {
        // For the FREE tier the playback timer is stopped and a premium dialog becomes pending
        // only if the timer reports finished; every other tier clears the flag, which also drops a
        // request that came from the intent.
        premiumDialogPending =
            when (user.tier) {
                UserTier.FREE -> tamburaViewModel.playbackTimeViewModel.run {
                    stop()
                    isFinished }
                else -> false } }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so that readPremiumDialogExtra reads the new intent rather than the
        // one that launched the activity.
        setIntent(intent)
        readPremiumDialogExtra() }

    /**
     * The premium item is logged before its dialog opens. The == true check handles a result that
     * may be null, and any result other than true falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            R.id.menuItem_premium -> {
                premiumAnalytics.logEvent(PremiumAnalytics.Event.PremiumMenuItemClicked)
                appMenuHandler().showPremium(this) }
            else -> {
                appMenuHandler().handleMenuItem(item.itemId, this, appInfo()) }}
                .let { handled ->
                    handled == true || super.onOptionsItemSelected(item) }

    override fun onPause() {
        // Callbacks are detached before super.onPause, which mirrors onResume, where they are
        // bound after super.
        unbindKambiStates()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        bindKambiStates()
        showPromoOrPremiumDialog(premiumDialogPending)
        // The flag is cleared after each resume so a pending premium dialog appears once only.
        clearPremiumDialogPending() }}
