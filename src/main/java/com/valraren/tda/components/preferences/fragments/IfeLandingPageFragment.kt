/*
 * Shows the in-flight entertainment landing page and keeps the view model told of the current
 * Wi-Fi SSID while the fragment is started. A broadcast receiver for network state changes pushes
 * the SSID into a relay, which forwards it to viewModel.onWifiSsidChanged. The relay subscription
 * and the receiver are set up in onStart and torn down in onStop, and the current SSID is pushed
 * once straight away. LiveData from the view model drives the progress bar and switches between
 * the connected and not-connected groups, while the call-to-action button asks the view model to
 * open the portal.
 */
package com.valraren.tda.components.preferences.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ife.landing.property.FunctionConsumerAlt
import app.ife.landing.property.inFlightEntertainmentProperty
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.BulletListItem
import com.valraren.tda.components.preferences.PreferencesModule
import com.valraren.tda.components.preferences.viewModels.IfeLandingPageViewModel
import com.valraren.tda.databinding.IfeLandingPageFragmentBinding
import io.reactivex.disposables.Disposable
import androidx.lifecycle.ViewModelProvider

/**
 * In-flight entertainment landing page (route name_in_flight_entertainment): tells whether the
 * device is on the aircraft's Wi-Fi (the SSID from the global settings) and, when it is, opens the
 * entertainment portal.
 */
class IfeLandingPageFragment : BaseMVVMFragment(R.layout.ife_landing_page_fragment) {

    private val binding by viewBinding(IfeLandingPageFragmentBinding::bind)

    /**
     * Created on first use. ViewModelProvider keeps one instance per fragment, so the same view
     * model survives view recreation.
     */
    private val viewModel: IfeLandingPageViewModel by lazy {
        ViewModelProvider(
            this,
            PreferencesModule.createIfeLandingPageViewModelFactory()
        )[IfeLandingPageViewModel::class.java]
    }

    /**
     * Carries the SSID of the current Wi-Fi connection each time the network state changes.
     */
    private val wifiSsidRelay = PublishRelay.create<String>()
    /**
     * Kept so that onStop can dispose it; a fresh subscription is made in each onStart.
     */
    private var wifiSsidSubscription: Disposable? = null

    /**
     * Reads the SSID again from WifiManager rather than from the intent, so each broadcast reports
     * the connection as it is at that moment.
     */
    private val wifiStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            wifiSsidRelay.accept(currentWifiSsid())
        }
    }

    override fun initialize() {
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {
        viewModel.onScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindTexts()
        observeViewModel()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing must come before the first accept below: a PublishRelay does not replay, so
        // any SSID pushed before a subscriber exists is dropped.
        wifiSsidSubscription = wifiSsidRelay.subscribe(
            FunctionConsumerAlt { viewModel.onWifiSsidChanged(it as String) }
        )
        // Registered here and unregistered in onStop, so broadcasts arrive only while the fragment
        // is started; the two calls must stay paired.
        requireContext().registerReceiver(
            wifiStateReceiver,
            IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        )
        // Pushes the current SSID so the screen gets a state without waiting for the network to
        // change.
        wifiSsidRelay.accept(currentWifiSsid())
    }

    /**
     * Undoes onStart: the receiver goes first so no new SSIDs are pushed, then the subscription is
     * disposed.
     */
    override fun onStop() {
        requireContext().unregisterReceiver(wifiStateReceiver)
        wifiSsidSubscription?.dispose()
        super.onStop()
    }

    /**
     * The SSID without the quotes Android puts around it; "" when there is no Wi-Fi connection.
     */
    private fun currentWifiSsid(): String {
        // as? yields null if the service is missing or of another type; the SSID then falls
        // through to "".
        val wifiManager = requireContext().applicationContext
            .getSystemService(Context.WIFI_SERVICE) as? WifiManager
        val ssid = wifiManager?.connectionInfo?.ssid
        // Android quotes an SSID it can decode, so "\"CabinNet\"" becomes CabinNet, while
        // UNKNOWN_SSID is treated the same as no connection.
        return if (ssid == null || ssid == WifiManager.UNKNOWN_SSID) "" else ssid.trim('"')
    }

    private fun setupToolbar() {
        behaviorManager.getBehavior<ToolbarBehavior> {
            setTitle(stringProvider.getString(R.string.ife_landing_page_title))
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener { navigateBack() })
        }
    }

    private fun bindTexts() {
        with(binding) {
            connectedTitle.text = stringProvider.getString(R.string.ife_connected_title)
            connectedSubTitle.text = stringProvider.getString(R.string.ife_connected_sub_title)
            notConnectedTitle.text = stringProvider.getString(R.string.ife_not_connected_title)
            // Clears the container so that running bindTexts again on the same view does not add
            // the bullets twice.
            bulletPointsContainer.removeAllViews()
            val inflater = LayoutInflater.from(requireContext())
            // One BulletListItem per string, in this order; each is inflated without being
            // attached, so the cast applies to the item itself, which is then added by hand.
            listOf(
                R.string.ife_bullet_point_flight_mode,
                R.string.ife_bullet_point_wifi,
                R.string.ife_bullet_point_return
            ).forEach { text ->
                (inflater.inflate(R.layout.bullet_list_item, bulletPointsContainer, false) as BulletListItem)
                    .also { it.setBulletText(stringProvider.getString(text)) }
                    .let { bulletPointsContainer.addView(it) }
            }
            ctaButton.primaryButton.text = stringProvider.getString(R.string.ife_view_content_cta)
            ctaButton.primaryButton.setThrottledClickListener { viewModel.openIfeUrl() }
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, so the
        // binding is never touched after that.
        viewModel.isLoading().observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) binding.progressBar.show() else binding.progressBar.hide()
        }
        viewModel.isOnIfeWifi().observe(viewLifecycleOwner) { isOnIfeWifi ->
            binding.connectedGroup.toggleVisibility(isOnIfeWifi)
            // The two groups always take opposite visibility, so exactly one is shown.
            binding.notConnectedGroup.toggleVisibility(!isOnIfeWifi)
            // The settings are loaded once the Wi-Fi state is known, so the SSID to join is there.
            val wifiSsid = inFlightEntertainmentProperty(viewModel).get().wifiSsid.orEmpty()
            // The SSID falls back to "" when the settings give none, leaving the placeholder
            // empty.
            binding.notConnectedSubTitle.text =
                stringProvider.getFormattedString(R.string.ife_not_connected_sub_title, wifiSsid)
        }
    }

    companion object {
        fun newInstance(): IfeLandingPageFragment = IfeLandingPageFragment()
    }
}
