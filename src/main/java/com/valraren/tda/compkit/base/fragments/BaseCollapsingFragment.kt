/*
 * Base fragment for detail screens with a collapsing header: an app bar holding an image carousel,
 * brand and concept images, share button and heart boxes, above a nested scroll view of page
 * content. The presenter drives it through the view methods. showProgress switches the header to
 * white and locks dragging, while hideProgress, setHeader and showNetworkError bring the brand
 * colours back. onViewCreated wires the toolbar, touch interception, the scroll listener and the
 * app bar offset listener, then restores the share model and title alpha saved by
 * onSaveInstanceState. The scroll listener keeps titleAlpha current, and setTitle reapplies it to
 * the toolbar title.
 */
package com.valraren.tda.compkit.base.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.sydalio.android.Sydalio
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.BaseCollapsingFragmentBinding
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setStatusBarColor
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.presenters.BaseCollapsingPresenter
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.carousel.fragments.CarouselFragment
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.contacts.ContactsModule
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.resources.StringProvider
import app.system.ScreenshotUtils
import app.system.SystemUtils
import app.system.SystemUtilsProvider
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import java.util.concurrent.TimeUnit
import kotlin.math.max

abstract class BaseCollapsingFragment<T : BaseCollapsingPresenter.View, V : BaseCollapsingPresenter<T>> :
    BaseDetailFragment<V, T>(), BaseCollapsingPresenter.View {

    private val bindingDelegate: FragmentViewBindingDelegate<BaseCollapsingFragmentBinding> =
        viewBinding({ BaseCollapsingFragmentBinding.bind(it) },
            {
                // Sets the scroll view to disallow intercepting touches; this lambda is one of two
                // callbacks handed to viewBinding alongside the bind factory.
                setTouchInterceptionEnabled(false)
            }, {
                // Detaches the scroll listener so it stops touching views, then stores the toolbar
                // title's current alpha so setTitle and onSaveInstanceState keep the fade state.
                scrollView.viewTreeObserver.removeOnScrollChangedListener(scrollChangeListener)
                setTitleAlpha(titleTextView.alpha)
            })

    private val binding by bindingDelegate

    val appBar: AppBarLayout
        get() = binding.appBarLayout

    val imageContainer: FrameLayout
        get() = binding.carouselPlaceholder

    val collapsingToolbar: CollapsingToolbarLayout
        get() = binding.collapsingToolbar

    private val conceptHeaderImage: ImageView
        get() = binding.headerConcept

    private val headerImage: ImageView
        get() = binding.headerHotelBrand

    private val shareButton: ImageView
        get() = binding.headerShare

    private val favoriteCheckBox: CheckBox?
        get() = binding.heartIcon

    val scrollView: NestedScrollView
        get() = binding.scrollableContent

    private val subtitleView: TextView?
        get() = binding.pageSubtitle

    val titleView: TextView?
        get() = binding.pageTitle

    val toolbar: Toolbar
        get() = binding.toolbar

    private val heartCheckBox: CheckBox?
        get() = binding.toolbarHeartIcon

    val titleTextView: TextView
        get() = binding.toolbarTitle

    /**
     * Last fade value of the toolbar title, 0 for hidden up to 1 for fully shown; written by the
     * scroll listener and restored from saved state.
     */
    private var titleAlpha = 0f

    protected var backButtonEnabled = true

    /**
     * Read only by setupToolbar, so a subclass must set backButtonEnabled or override this before
     * onViewCreated runs.
     */
    internal open val isBackButtonEnabled: Boolean
        get() = backButtonEnabled

    val sharingUtils: SharingUtils by lazy {
        ContactsModule.createSharingUtils()
    }

    /**
     * Set by setShareModel and restored in onViewCreated; while it is null, shareContent does
     * nothing.
     */
    private var shareModel: ShareModel? = null
    val dataProvider: Lazy<SystemUtils> = lazy {
        SystemUtilsProvider.getSystemUtils()
    }
    val configProvider: Lazy<DateHelper> = lazy {
        DateUtilsHolder.getDefault()
    }
    /**
     * Lazy so that resources are read only when the header first collapses, not at construction.
     */
    private val elevation: Lazy<Int> = lazy {
        resources.getDimensionPixelSize(R.dimen.elevation_4)
    }

    /**
     * Plays the favourite animation on the tapped heart, then, when it ends, runs onComplete and
     * copies the tapped box's checked state to the other heart, so the header and toolbar hearts
     * agree.
     */
    protected class OnHeartIconClickListener(
        private val fragment: BaseCollapsingFragment<*, *>,
        private val box: CheckBox,
        private val onComplete: () -> Unit
    ) : () -> Unit {

        override fun invoke() {
            val anim = AnimationUtils.loadAnimation(box.context, R.anim.favorite_animation)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    onComplete()
                    // Any box other than the header heart is treated as the toolbar heart, so the
                    // header heart is the one updated.
                    val checkBox = if (box == fragment.favoriteCheckBox) fragment.heartCheckBox else fragment.favoriteCheckBox
                    checkBox?.isChecked = box.isChecked
                }
            })
            box.startAnimation(anim)
        }
    }

    private fun applyBrandColors() {
        val brandBackgroundColorPrimary = ContextCompat.getColor(requireContext(), R.color.brand_primary)
        // Returns early when the scrim already has the brand colour. After applyCollapsedColors
        // sets white, a later call here brings the brand colours back.
        if (collapsingToolbar.contentScrim is ColorDrawable && (collapsingToolbar.contentScrim as ColorDrawable).color == brandBackgroundColorPrimary)
            return

        // A transparent toolbar lets the brand-coloured scrim show through once the header
        // collapses.
        toolbar.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.transparent
            )
        )
        collapsingToolbar.setContentScrimColor(brandBackgroundColorPrimary)
    }

    /**
     * White scheme used while loading: scrim, app bar and toolbar all turn white and the
     * collapsing layout itself is cleared to transparent.
     */
    private fun applyCollapsedColors() {
        val white = ContextCompat.getColor(requireContext(), R.color.white)
        val transparent = ContextCompat.getColor(requireContext(), R.color.transparent)
        // As in applyBrandColors, a scrim that is already white is left alone.
        if (collapsingToolbar.contentScrim is ColorDrawable && (collapsingToolbar.contentScrim as ColorDrawable).color == white)
            return

        collapsingToolbar.apply {
            setBackgroundColor(transparent)
            setContentScrimColor(white)
        }
        appBar.setBackgroundColor(white)
        toolbar.setBackgroundColor(white)
    }

    override fun setHeader(titleText: Int, iconResource: Int) {
        // Hiding progress first restores the brand colours, the image container and dragging
        // before the empty state is shown.
        hideProgress()
        emptyStateView?.apply {
            bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(titleText),
                    iconResource = iconResource
                )
            )
        }
    }

    override fun setSubtitle(subtitle: String) {
        // Blank covers empty and whitespace-only text; the subtitle view is then hidden and keeps
        // no new text.
        if (subtitle.isBlank()) {
            subtitleView?.gone()
            return
        }
        subtitleView?.apply {
            Sydalio.setTextValue(this, subtitle)
            contentDescription = getAutomationId(R.string.header_subtitle)
            show()
        }
    }

    override fun setTitle(title: String) {
        // Only the page title is hidden here; the toolbar title keeps whatever text it had.
        if (title.isBlank()) {
            titleView?.gone()
            return
        }
        titleTextView.apply {
            Sydalio.setTextValue(this, title)
            // Reapplies the stored fade so a title set after scrolling or after a restore matches
            // the current scroll position.
            alpha = titleAlpha
        }
        titleView?.apply {
            setTextOrHide(title)
            contentDescription = getAutomationId(R.string.header_title)
        }
    }

    override fun showNetworkError(networkError: NetworkError) {
        super.showNetworkError(networkError)
        applyBrandColors()
        // Collapses the header and then refuses drags, so the user cannot pull it open over the
        // error.
        setExpanded(false)
        enableCollapsingMenu(false)
    }

    override fun showProgress() {
        super.showProgress()
        enableCollapsingMenu(false)
        emptyStateView?.gone()
        // Hides the header imagery and locks dragging so only the white collapsed bar shows while
        // loading.
        imageContainer.gone()
        recyclerView?.show()
        applyCollapsedColors()
    }

    protected fun setupToolbar() {
        toolbar.apply {
            applyWindowInsets()
            setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent))
            if (isBackButtonEnabled) {
                setNavigationIcon(R.drawable.ic_arrow_back)
                // The back arrow acts only when the hosting activity implements CanNavigate;
                // otherwise the tap does nothing.
                setNavigationOnClickListener {
                    (getLifecycleActivity() as? CanNavigate)?.navigate()
                }
            }
        }
    }

    override fun hideProgress() {
        super.hideProgress()
        // Draws the app bar above sibling views again after the loading state.
        appBar.bringToFront()
        imageContainer.show()
        enableCollapsingMenu(true)
        applyBrandColors()
    }

    protected open fun loadHeaderImage(imageUrl: String?) {
        // A null URL leaves the header image as it was, including its visibility.
        imageUrl?.let {
            ImageLoader.create(requireContext()).apply {
                withUrl(imageUrl)
                withImageView(headerImage)
                load()
            }
            headerImage.show()
        }
    }

    @SuppressLint("ResourceType")
    protected fun setConceptHeaderIcon(@DrawableRes conceptHeaderId: Int) {
        // Ids of zero or below mean no icon: the image view is hidden and keeps its old drawable.
        if (conceptHeaderId > 0) {
            conceptHeaderImage.setImageResource(conceptHeaderId)
        }
        conceptHeaderImage.toggleVisibility(conceptHeaderId > 0)
        conceptHeaderImage.contentDescription = getAutomationId(R.string.header_icon)
    }

    @SuppressLint("CheckResult")
    protected open fun setShareModel(shareModel: ShareModel?) {
        shareButton.toggleVisibility(shareModel != null)
        if (shareModel != null) {
            this.shareModel = shareModel
            // throttleFirst passes the first tap in each standard_debounce window of milliseconds
            // and drops the rest, so rapid taps share only once.
            shareButton.clicks()
                .throttleFirst(shareButton.resources.getInteger(R.integer.standard_debounce).toLong(), TimeUnit.MILLISECONDS)
                .subscribe {
                    shareContent()
                }
            shareButton.contentDescription = getAutomationId(R.string.header_share)
        }
    }

    private fun setupAppBarListener() {
        // The translucent light status bar colour lets the header image show under the status bar.
        getLifecycleActivity()?.apply { setStatusBarColor(R.color.status_bar_scrim_translucent_light) }
        val appBarListener = object : AppBarLayout.OnOffsetChangedListener {
            var scrollRange = -1
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // The scroll range is taken from the first offset callback and then reused for
                // every later one.
                if (scrollRange == -1) scrollRange = appBarLayout.totalScrollRange
                // Offset is 0 when fully expanded and minus the range when collapsed; with range
                // 400, offset -400 gives 0, the collapsed branch, and offset -100 gives 0.75, the
                // gradient branch.
                val fProgress = 1 + verticalOffset / scrollRange.toFloat()
                context?.let {
                    // Only the fully collapsed state gets a transparent toolbar and raised
                    // elevation; every partly open state shows the gradient and sits flat.
                    if (fProgress <= 0) {
                        toolbar.background = ContextCompat.getDrawable(it, R.drawable.transparent_drawable)
                        ViewCompat.setElevation(appBar, getElevation().toFloat())
                    } else {
                        toolbar.background = ContextCompat.getDrawable(it, R.drawable.gradient_header)
                        ViewCompat.setElevation(appBar, 0f)
                    }
                }
            }
        }
        appBar.addOnOffsetChangedListener(appBarListener)
    }

    protected open fun addScrollListener() {
        scrollView.viewTreeObserver.addOnScrollChangedListener(scrollChangeListener)
    }

    // Fades in the toolbar title as the page title scrolls out of view.
    private val scrollChangeListener: ViewTreeObserver.OnScrollChangedListener by lazy {
        object : ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                // Scroll callbacks can arrive after the fragment is detached, so there is no
                // context for the views.
                if (context == null) return
                val titleHeight: Int = titleView?.height.intOrZero()
                // A zero height, before layout or when the title is gone, skips the update and
                // also avoids dividing by zero below.
                if (titleHeight == 0) return
                val effectiveScroll: Int = max(scrollView.scrollY - scrollView.paddingTop, 0)
                // The share of the page title already scrolled past: height 80, scrollY 130 and
                // top padding 100 give an effective scroll of 30, so 1 - 50/80 = 0.375; from 80
                // onwards it stays at 1.
                val fCurrentVisibilityPercentage = 1 - max(titleHeight - effectiveScroll, 0).toFloat() / titleHeight.toFloat()
                titleTextView.alpha = fCurrentVisibilityPercentage
                // The toolbar heart fades in together with the toolbar title.
                heartCheckBox?.alpha = fCurrentVisibilityPercentage
                setTitleAlpha(fCurrentVisibilityPercentage)
            }
        }
    }

    fun setTitleAlpha(titleAlpha: Float) {
        this.titleAlpha = titleAlpha
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Both values are read back in onViewCreated under the same keys.
        outState.putParcelable(SHARE_MODEL, shareModel)
        outState.putFloat(TOOLBAR_TITLE_ALPHA, titleAlpha)
    }

    override fun setCarouselImages(items: List<CarouselImageViewModel>?) {
        // The carousel is added only once, while no child fragment exists yet, and only for a
        // non-empty list; it opens the header and allows dragging.
        if (childFragmentManager.fragments.isEmpty() && items != null && items.isNotEmpty()) {
            setExpanded(true)
            enableCollapsingMenu(true)
            // commitAllowingStateLoss lets the add go through even after the state has been saved,
            // at the cost of the add being lost if that state is later restored.
            childFragmentManager.beginTransaction()
                .add(
                    R.id.fl_carousel_placeholder,
                    CarouselFragment.newInstanceWithModels(items, arrayListOf(R.id.toolbar), false)
                )
                .addToBackStack(null)
                .commitAllowingStateLoss()
            imageContainer.contentDescription = getAutomationId(R.string.header_image)
        }
    }

    /**
     * Installs a new drag callback that always answers with the given value; if the app bar has no
     * behaviour set yet, nothing changes.
     */
    private fun enableCollapsingMenu(value: Boolean) {
        (appBar.layoutParams as CoordinatorLayout.LayoutParams).behavior?.let { behavior ->
            (behavior as AppBarLayout.Behavior).setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return value
                }
            })
        }
    }

    // While enabled, the scroll view may take touches from the header carousel to scroll the page.
    private fun setTouchInterceptionEnabled(enabled: Boolean) {
        scrollView.requestDisallowInterceptTouchEvent(!enabled)
    }

    private fun setExpanded(value: Boolean) {
        // Animates the app bar open or shut.
        appBar.setExpanded(value, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before the saved values are read back, so the first scroll event can
        // overwrite the restored alpha.
        setupToolbar()
        setTouchInterceptionEnabled(true)
        addScrollListener()
        setupAppBarListener()
        shareModel = savedInstanceState?.getParcelable(SHARE_MODEL)
        // Keeps the current alpha when there is no saved state or the key is missing.
        titleAlpha = savedInstanceState?.getFloat(TOOLBAR_TITLE_ALPHA, titleAlpha) ?: titleAlpha
        // Stops the list from scrolling on its own so the NestedScrollView scrolls the whole page.
        recyclerView?.isNestedScrollingEnabled = false
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // Gives the progress view the automation id used by UI tests.
        progressView?.contentDescription = getAutomationId(R.string.master_progress)
    }

    fun shareContent() {
        // An empty model shares nothing.
        shareModel?.let { currentShareModel ->
            if (!currentShareModel.isEmpty()) {
                // Captures the header container as an image, using the video URI for the selected
                // carousel index, or index 0 when none is set, and shares it with the model.
                val screenshotUri = ScreenshotUtils.saveViewScreenshot(
                    imageContainer,
                    sharingUtils.getVideoUri(shareModel?.selectedIndex ?: 0)
                )
                sharingUtils.shareContent(screenshotUri, null, shareModel)
            }
        }
    }

    private fun getElevation(): Int {
        return elevation.value
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and onViewCreated.
         */
        private const val SHARE_MODEL = "SHARE_MODEL"
        private const val TOOLBAR_TITLE_ALPHA = "TOOLBAR_TITLE_ALPHA"
    }
}
