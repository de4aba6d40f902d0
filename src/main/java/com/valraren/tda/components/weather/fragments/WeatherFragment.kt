/*
 * Runs the weather screen, which shows a list of locations in a WeatherAdapter over a looping
 * background video that can switch to a frozen frame. onViewCreated sets up the list and the video
 * view, replays any saved video, and then asks WeatherPresenter to load weather. The presenter
 * answers through the View methods here: it can replace or append list items, play a video, switch
 * between video and still frame, or share a screenshot. Clicks on list items go to the presenter
 * unless the fragment is detached. The videoRes value is written to the saved state so a recreated
 * fragment can restart the same video.
 */
package com.valraren.tda.components.weather.fragments

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.TextureVideoView
import com.valraren.tda.components.weather.adapter.WeatherAdapter
import com.valraren.tda.components.weather.adapter.viewholders.BaseWeatherViewHolder
import com.valraren.tda.components.weather.module.WeatherModule
import com.valraren.tda.components.weather.presenters.WeatherPresenter
import com.valraren.tda.components.weather.viewmodels.TodayWeatherViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.WeatherFragmentBinding
import app.system.ScreenshotUtils

class WeatherFragment : BaseToolbarFragment<WeatherPresenter, WeatherPresenter.View>(), WeatherPresenter.View {

    private val weatherBinding by viewBinding(WeatherFragmentBinding::bind)
    private val sharingUtils by lazy { WeatherModule.provideSharingUtils() }

    /**
     * Saved under VIDEO_RES and read back from it. If the key is missing on restore, getInt yields
     * 0.
     */
    public override var videoRes = 0

    private val interactionListener =
        object : BaseWeatherViewHolder.WeatherInteractionListener {

            /**
             * Called when a weather location in the list is selected
             * @param location - the selected location
             */
            override fun onLocationClick(location: TodayWeatherViewModel, newPosition: Int) {
                // A detached fragment's clicks are dropped, so the presenter is not driven by a
                // list whose fragment is no longer attached.
                if (!isDetached) {
                    (presenter as WeatherPresenter).onLocationSelected(location)
                }
            }

            /**
             * Called when information for a weather location in the list is requested
             * @param location to get the information for
             */
            override fun onLocationInfoClick(location: TodayWeatherViewModel) {
                if (!isDetached) {
                    (presenter as WeatherPresenter).onLocationInfoRequested(location.locationId)
                }
            }
        }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // The base config is applied first, and only then is the weather prefix added to the
        // progress view's content description.
        progressView?.buildContentDescription(R.string.weather_automation_prefix)
    }

    private fun initRecyclerView() {
        // The run block returns the Unit from the adapter assignment, which is never null. So the
        // elvis throw fires only when recyclerView itself is null.
        recyclerView?.run {
            layoutManager = LinearLayoutManager(lifecycleActivity)
            adapter = this@WeatherFragment.adapter
        }
            ?: throw IllegalStateException("Cannot open Weather screen without a view to display stuff in!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.weather_fragment, container, false)
    }

    /**
     * The presenter is built from reservationCode. newInstance places that value in the arguments
     * under the "reservationCode" key.
     */
    override fun createPresenter(): WeatherPresenter = WeatherModule.provideWeatherPresenter(reservationCode)

    override fun onRetryAfterError() {
        (presenter as WeatherPresenter).loadWeather()
    }

    override fun onResume() {
        super.onResume()
        (presenter as WeatherPresenter).run {
            // A null adapter counts as 0 items. The count is handed over before onViewResumed, so
            // the presenter has it when it reacts to the resume.
            setItemCount(adapter?.itemCount.intOrZero())
            onViewResumed()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(VIDEO_RES, videoRes)
    }

    override fun createFragmentView(): WeatherPresenter.View = asFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(
            stringProvider.getString(R.string.menu_label_weather_title)
        )

        initRecyclerView()

        // CENTER_CROP fills the view with the video and trims whatever overflows.
        with(weatherBinding.weatherAnimation) {
            setScaleType(TextureVideoView.ScaleType.CENTER_CROP)
        }

        with(savedInstanceState) {
            // On first creation there is nothing to restore, so only the load below runs.
            if (this == null) return@with

            videoRes = getInt(VIDEO_RES)
            // After recreation the saved resource is restarted straight away, before any new
            // weather data arrives.
            playVideo(videoRes)
        }

        (presenter as WeatherPresenter).loadWeather()
    }

    override fun onRetryClicked() {
        (presenter as WeatherPresenter).loadWeather()
    }

    override fun refreshAdapter() {
        (adapter as WeatherAdapter).refreshItems()
    }

    override fun updateWeatherData(weatherListData: List<BaseViewModel>) {
        // Appends to the items already shown. showWeatherList clears the list first.
        adapter?.addAllItems(weatherListData)
    }

    override fun showWeatherList(weatherListData: List<BaseViewModel>) {
        // onRefresh runs before the adapter contents are swapped for the new list.
        onRefresh()
        adapter?.apply {
            clear()
            addAllItems(weatherListData)
        }
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        WeatherAdapter(requireContext(), interactionListener)

    override fun playVideo(videoRes: Int) {
        with(weatherBinding.weatherAnimation) {
            setLooping(true)
            // sharingUtils turns the resource id into a URI string, which is then parsed for the
            // video view.
            val videoUri = sharingUtils.getVideoUri(videoRes)
            val parsedUri = Uri.parse(videoUri)
            setVideoSource(context, parsedUri)
            resumePlayback()
        }
    }

    override fun shareWeather(shareModel: ShareModel) {
        view?.apply {
            // The drawing cache is switched on before the view is captured. If the fragment has no
            // view, nothing is captured or shared.
            isDrawingCacheEnabled = true
            val screenshotUri = ScreenshotUtils.saveViewScreenshot(
                this,
                sharingUtils.getVideoUri(shareModel.selectedIndex)
            )
            // The screenshot URI goes to shareContent along with the model, with null as the
            // second argument.
            sharingUtils.shareContent(screenshotUri, null, shareModel)
        }
    }

    override fun showStaticFrame() {
        with(weatherBinding) {
            weatherAnimation.pausePlayback()
            // The paused video's current frame is copied into the background image before the
            // video is hidden, so the same picture stays on screen.
            weatherBackground.setImageBitmap(weatherAnimation.bitmap)
            weatherBackground.visibility = View.VISIBLE
            weatherAnimation.visibility = View.GONE
        }
    }

    override fun showVideo() {
        with(weatherBinding) {
            weatherAnimation.visibility = View.VISIBLE
            weatherBackground.visibility = View.GONE
            weatherAnimation.resumePlayback()
            // The still frame is recycled only after its view is hidden. Its bitmap is not needed
            // again until showStaticFrame captures a new one.
            recycleBitmap(weatherBackground)
        }
    }

    private fun recycleBitmap(imageView: ImageView) {
        val drawable = imageView.drawable
        // Only a BitmapDrawable has a bitmap to recycle. Clearing the image afterwards stops the
        // view from drawing a recycled bitmap.
        if (drawable != null && drawable is BitmapDrawable) {
            drawable.bitmap?.recycle()
        }
        imageView.setImageBitmap(null)
    }

    fun asFragment() = this

    companion object {
        private const val VIDEO_RES = "VIDEO_RES"

        /**
         * A null code is stored as it is, and it reaches createPresenter unchanged.
         */
        fun newInstance(reservationCode: String?): WeatherFragment {
            return WeatherFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }
}
