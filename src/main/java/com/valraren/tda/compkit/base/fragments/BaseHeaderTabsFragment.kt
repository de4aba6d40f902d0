/*
 * Base fragment for a detail page with a collapsing header and a tab strip, where each tab swaps
 * the header, title, share data and list shown below it. The presenter hands over a tab-to-content
 * map through showTabContent, which rebuilds the tabs and selects the remembered tab or the first
 * one. Selecting a tab pushes that tab's mapped content into the page and calls the subclass hook.
 * App bar offset changes fade the title in or out once the collapsing toolbar crosses its scrim
 * trigger. The selected tag and the whole map are saved to the instance state and restored in
 * onViewCreated, and the presenter only loads again when nothing usable was restored.
 */
package com.valraren.tda.compkit.base.fragments

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.setTabTextContentDescription
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.presenters.BaseHeaderTabsDetailPresenter
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.BaseHeaderTabsFragmentBinding

/**
 * The header tabs detail page view. Show a collapsible toolbar and tabs to switch
 * the page content based on the selected tab.
 */
abstract class BaseHeaderTabsFragment<T : BaseHeaderTabsDetailPresenter<V>, V : BaseHeaderTabsDetailPresenter.View>() :
    BaseCollapsingFragment<V, T>(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab>,
    AppBarLayout.OnOffsetChangedListener, BaseHeaderTabsDetailPresenter.View {

    override fun getLayoutId() = R.layout.base_header_tabs_fragment

    /**
     * Tag of the tab last shown; null means no choice yet, so the first tab wins.
     */
    private var selectedTabType: Int? = null

    /**
     * The extra block cancels any scrim fade in progress and detaches this fragment from the app
     * bar's offset updates.
     */
    protected val binding by viewBinding(ViewBindingFactory) {
        scrimAnimator?.cancel()
        appBar.removeOnOffsetChangedListener(this@BaseHeaderTabsFragment)
    }

    /**
     * Key order sets the tab order; a null value means the tab has no content to show.
     */
    private var tabContent: Map<TabViewModel, TabContentMappedData?> = mapOf()

    private val darkBlueColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.tui_dark_blue)
    }

    private val darkGreyColor by lazy {
        ContextCompat.getColor(requireContext(), R.color.tda_dark_grey)
    }

    private var scrimShown: Boolean = false

    private var scrimAnimator: ValueAnimator? = null

    override fun showTabContent(tabUiModels: Map<TabViewModel, TabContentMappedData?>) {
        tabContent = tabUiModels
        // An empty map leaves any existing tabs untouched and the strip's visibility unchanged.
        if (tabContent.isNotEmpty()) {
            binding.headerTabs.removeAllTabs()
            binding.headerTabs.show()
        }
        tabContent.keys.forEachIndexed { index, tab ->
            binding.headerTabs.newTab()
                .setText(tab.title)
                .setTag(tab.tag)
                .also {
                    // Added without auto-selecting, so only the tab chosen below becomes selected.
                    binding.headerTabs.addTab(it, false)
                    // With tags 3, 5 and 7 and a remembered tag of 5, the second tab is selected;
                    // with no remembered tag, the first one is.
                    if ((selectedTabType != null && selectedTabType == tab.tag) ||
                        (selectedTabType == null && index == 0)
                    ) {
                        it.select()
                        selectTab(tab)
                    }
                    // With index 2 the description becomes the prefix followed by "_tab_2".
                    it.setTabTextContentDescription("${automationKeyPrefix}_tab_${index}")
                }
        }
    }

    override fun addScrollListener() {
        appBar.addOnOffsetChangedListener(this)
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        binding.headerTabs.contentDescription = automationKeyPrefix
    }

    /**
     * Reuses one animator, so its interpolator stays the one picked on the first call. A fade that
     * is still running is cancelled and restarted from the new start value, so reversing mid-fade
     * jumps the alpha to 0 or 1.
     */
    private fun animateScrim(show: Boolean) {
        when {
            scrimAnimator == null -> {
                scrimAnimator = ValueAnimator().apply {
                    duration = collapsingToolbar.scrimAnimationDuration
                    interpolator = if (show) AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR else
                        AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR
                    addUpdateListener { animator ->
                        (animator.animatedValue as Float)
                            .let {
                                titleTextView.alpha = it
                                setTitleAlpha(it)
                            }
                    }
                }
            }
            scrimAnimator?.isRunning == true -> scrimAnimator?.cancel()
        }
        scrimAnimator?.run {
            if (show) {
                setFloatValues(0f, 1f)
            } else {
                setFloatValues(1f, 0f)
            }
            start()
        }
    }

    val tabLayout: TabLayout
        get() = binding.headerTabs

    val titleContainer: View
        get() = binding.titleContainer

    /**
     * Requires tab to be a key of tabContent, because getValue throws otherwise. A null entry only
     * resets the content.
     */
    private fun selectTab(tab: TabViewModel) {
        resetContent()
        selectedTabType = tab.tag
        tabContent.getValue(tab)?.let {
            setCarouselImages(it.headerImages)
            setTitle(it.title)
            setShareModel(it.shareModel)
            loadHeaderImage(it.hotelBrandImageUrl)
            setItems(it.list)
            it.conceptViewModel?.let { concept ->
                setConceptHeaderIcon(concept.resourceId)
            }
            hideEmptyState()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        // Tags come from showTabContent; a tab whose tag matches no key is ignored.
        val tabType = tab.tag as Int
        tabContent.keys.firstOrNull { it.tag == tabType }?.let { tabModel ->
            selectTab(tabModel)
            // Each switch returns the new content to the top with the header fully expanded.
            scrollView.scrollTo(0, 0)
            appBar.setExpanded(true)
            onTabTypeSelected(tabType, tab.text.toString(), tabModel.tabType)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    abstract fun onTabTypeSelected(tabType: Int, tabTitle: String, selectedTabType: String)

    override fun onOffsetChanged(appLayout: AppBarLayout?, verticalOffset: Int) {
        // verticalOffset is zero when expanded and negative while collapsing. For example, height
        // 600 with offset -450 leaves 150 visible, which is under a trigger of 200, so the scrim
        // shows.
        val shown = collapsingToolbar.height + verticalOffset < collapsingToolbar.scrimVisibleHeightTrigger
        // Only a change of state starts a fade, not every scroll frame.
        if (scrimShown != shown) {
            scrimShown = shown
            animateScrim(shown)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // A null selection is stored via intOrZero.
            putInt(CURRENT_TAB_TYPE, selectedTabType.intOrZero())
            putParcelableArrayList(TABS, ArrayList(tabContent.keys))
            // Values are stored as a separate list and rejoined on restore by matching tabType to
            // each tab's tag, so the two lists' order need not match.
            putParcelableArrayList(TAB_CONTENT, ArrayList(tabContent.values))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.headerTabs.addOnTabSelectedListener(this)
        toolbar.run {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { (lifecycleActivity as CanNavigate).navigate() }
        }
        // Without a bundle the selection stays null; with one, a missing key reads as 0.
        selectedTabType = savedInstanceState?.getInt(CURRENT_TAB_TYPE, 0)
        val tabs = savedInstanceState?.getParcelableArrayList<TabViewModel>(TABS)
        val tabsContent = savedInstanceState?.getParcelableArrayList<TabContentMappedData?>(TAB_CONTENT)
        // The map is rebuilt only if both lists came back non-empty; a tab with no matching
        // content maps to null.
        if (!tabs.isNullOrEmpty() && !tabsContent.isNullOrEmpty()) {
            tabContent = mutableMapOf<TabViewModel, TabContentMappedData?>().apply {
                tabs.forEach {
                    this[it] = tabsContent.find { item -> item?.tabType == it.tag }
                }
            }
        }
        // Restored tabs are reused only if the list still has items; otherwise content is loaded
        // again.
        if (tabContent.isNotEmpty() && hasListItems()) {
            showTabContent(tabContent)
        } else {
            @Suppress("UNCHECKED_CAST")
            (presenter as BaseHeaderTabsDetailPresenter<V>).loadContent()
        }

        // Swallows every touch on the title area so it does not reach the views beneath it.
        binding.titleContainer.setOnTouchListener(TouchConsumer)
    }

    /**
     * Returning true marks each touch event as handled.
     */
    private object TouchConsumer : View.OnTouchListener {

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

    /**
     * Binds the generated binding to the fragment's already-inflated root view.
     */
    private object ViewBindingFactory : (View) -> BaseHeaderTabsFragmentBinding {

        override fun invoke(view: View): BaseHeaderTabsFragmentBinding = BaseHeaderTabsFragmentBinding.bind(view)
    }

    companion object {

        /**
         * Bundle keys for the selected tag, the tab models and their content, kept as two parallel
         * lists.
         */
        private const val CURRENT_TAB_TYPE = "CURRENT_TAB_TYPE"

        private const val TABS = "TABS"

        private const val TAB_CONTENT = "TAB_CONTENT"
    }
}
