/*
 * A banner that reports loss of connectivity and picks one of two messages depending on whether
 * the screen has cached data. While the view is attached, a connectivity broadcast receiver pushes
 * the current connection state into connectionRelay, and setHasData feeds dataRelay. combineLatest
 * pairs the two and waits until the pair has been quiet for 1500 ms. It then calls
 * updateBannerState on the main thread, but only if the enabled flag is set at that moment.
 * updateBannerState hides the view and notifies the listener when online, and otherwise shows
 * either the cached or the no-cache banner.
 */
package com.valraren.tda.compkit.ui.views

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.OfflineBannerLayoutBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import app.system.SystemUtilsImpl

class OfflineBannerView : ConstraintLayout {

    val binding: OfflineBannerLayoutBinding = OfflineBannerLayoutBinding.inflate(
        context.layoutInflater(),
        this,
        true
    )

    /**
     * Both configs are built once, when the companion is first used, with strings resolved at that
     * moment, and every instance shares them.
     */
    companion object {
        private val stringProviderLazy = lazy { ResourcesModule.provideStringProvider() }
        private val stringProvider: StringProvider by stringProviderLazy

        val offlineWithCacheConfig = AlertBannerViewConfig(
            titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
            messageText = stringProvider.getString(R.string.core_alert_cached_content),
            background = R.drawable.offline_with_cache_bg
        )
        val offlineNoCacheConfig = AlertBannerViewConfig(
            titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
            messageText = stringProvider.getString(R.string.core_error_no_internet_connection_detail),
            background = R.drawable.offline_no_cache_bg
        )
    }

    /**
     * With a default of false, the no-cache banner is chosen when offline before setHasData has
     * been called.
     */
    private val dataRelay = BehaviorRelay.createDefault(false)
    /**
     * This relay has no initial value, so combineLatest emits nothing until the first connectivity
     * broadcast arrives.
     */
    private val connectionRelay = BehaviorRelay.create<Boolean>()
    private val disposables = CompositeDisposable()
    /**
     * throttleWithTimeout only passes a pair after this much silence: if the connection goes false
     * at 0 ms and true at 1000 ms, only the true pair goes through, at 2500 ms.
     */
    private val debounceMillis = 1500L

    private var listener: OfflineBannerViewListener? = null
    /**
     * The flag is read when each settled pair arrives. Pairs that arrive while it is false are
     * dropped and are not replayed when it is later enabled.
     */
    private var offlineBannerEnabled: Boolean = false

    constructor(context: Context) : super(context) {
        setupBanner()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupBanner()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupBanner()
    }

    fun setHasData(hasData: Boolean) {
        dataRelay.accept(hasData)
    }

    fun setListener(listener: OfflineBannerViewListener) {
        this.listener = listener
    }

    fun setOfflineBannerEnabled(isOfflineBannerEnabled: Boolean) {
        offlineBannerEnabled = isOfflineBannerEnabled
    }

    fun setupBanner() {
        setupPlaceholder()
        subscribeToNetworkState()
    }

    fun subscribeToNetworkState() {
        // Pairs the latest connection state with the data state and waits for it to settle
        disposables.add(
            Observable.combineLatest(
                connectionRelay,
                dataRelay,
                BiFunction<Boolean, Boolean, Pair<Boolean, Boolean>> { connected, hasData ->
                    Pair(connected, hasData)
                }
            )
                .throttleWithTimeout(debounceMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { (connected, hasData) ->
                    if (offlineBannerEnabled) {
                        // Runs on the main thread because the observeOn above ensures it, so view
                        // changes here are made on the UI thread.
                        updateBannerState(connected, hasData)
                    }
                }
        )
    }

    fun setupPlaceholder() {
        binding.placeholderNoData.buildContentDescription(R.string.offline_banner_view_placeholder_no_data)
    }

    /**
     * A connection always wins over the data state. Because any change to either relay produces a
     * new pair, calling setHasData while online calls onConnectionRestored again.
     */
    fun updateBannerState(hasConnection: Boolean, hasData: Boolean) {
        if (hasConnection) {
            gone()
            listener?.onConnectionRestored()
        } else if (hasData) {
            showCachedBanner()
        } else {
            showNoCacheBanner()
        }
    }

    fun showCachedBanner() {
        binding.banner.applyConfig(offlineWithCacheConfig)
        binding.placeholderNoData.gone()
        show()
    }

    /**
     * Unlike the cached variant, this also shows the no-data placeholder under the banner.
     */
    fun showNoCacheBanner() {
        binding.banner.applyConfig(offlineNoCacheConfig)
        binding.placeholderNoData.show()
        show()
    }

    /**
     * Registration follows attachment, so connectivity changes only reach the relay while the view
     * is in a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        context.registerReceiver(
            networkChangesReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // This pairs with the registration in onAttachedToWindow, so each attach and detach
        // registers and unregisters the receiver exactly once.
        context.unregisterReceiver(networkChangesReceiver)
    }

    private val networkChangesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The intent's contents are ignored. Each broadcast triggers a fresh connectivity
            // query against this view's context.
            connectionRelay.accept(SystemUtilsImpl.isNetworkConnected(this@OfflineBannerView.context))
        }
    }

    interface OfflineBannerViewListener {
        fun onConnectionRestored()
    }
}
