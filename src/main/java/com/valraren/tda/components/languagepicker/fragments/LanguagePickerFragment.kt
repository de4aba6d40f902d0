/*
 * Shows the language picker as a recycler list holding one picker model and an OK button, and
 * drives it through the presenter's View callbacks. The chosen position lives in radioIndex, which
 * is updated by the row listener and restored from saved state. The OK button asks the presenter
 * to reset language data. hideLanguagePicker persists and applies the supported locale at
 * radioIndex. onLanguageUpdated branches on the launched-from-menu flag read from the arguments.
 */
package com.valraren.tda.components.languagepicker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.events.booking.BookingEventsModule
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.shortcuts.ShortcutsModule
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.languagepicker.adapters.LanguagePickerAdapter
import com.valraren.tda.components.languagepicker.adapters.viewholders.LanguagePickerViewHolder
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.components.languagepicker.presenters.LanguagePickerPresenter
import com.valraren.tda.components.languagepicker.viewmodels.LanguagePickerViewModel
import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import java.util.Locale

class LanguagePickerFragment() : BaseToolbarFragment<LanguagePickerPresenter, LanguagePickerPresenter.View>(), LanguagePickerPresenter.View {
    
    /**
     * -1 means no choice has been made yet, and getLanguages then falls back to the provider's
     * current language index.
     */
    private var radioIndex: Int = -1
    
    private var fromMenu: Boolean = false

    private lateinit var localeConfig: LocaleConfig
    
    companion object {

        private const val BUNDLE_LAUNCHED_FROM_MENU = "languagepicker_from_menu"

        fun newInstance(launchedFromMenu: Boolean) = LanguagePickerFragment().apply {
            arguments = Bundle().apply {
                putBoolean(BUNDLE_LAUNCHED_FROM_MENU, launchedFromMenu)
            }
        }
        
    }

    fun asView(): LanguagePickerPresenter.View = this

    override fun createFragmentView(): LanguagePickerPresenter.View = this

    override fun createPresenter(): LanguagePickerPresenter = LanguageModule.getPresenter()

    /**
     * Opened from the menu, the screen stays open, so the title is fetched again and a locale
     * change is published. Otherwise shortcuts are refreshed, home is launched and this activity
     * finishes.
     */
    override fun onLanguageUpdated() {
        if (fromMenu) {

            setToolbarTitle(stringProvider.getString(R.string.menu_label_languagepicker))
            BookingEventsModule.bookingEventsPublisher().publish(
                BookingReason.BookingLocaleChanged()
            )
        } else {

            ShortcutsModule.provideShortcutsHelper().updateShortcuts()
            RouteModule.provideRouteFactory().launchHome()
            activity?.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localeConfig = TuiConfig.localeConfig
        // The flag falls back to false when there are no arguments. newInstance always sets it.
        fromMenu = arguments?.getBoolean(BUNDLE_LAUNCHED_FROM_MENU) ?: fromMenu
        setNavigationIconVisible(fromMenu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.base_toolbar_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is saved so a recreated fragment keeps the user's pick instead of reverting to the
        // current language.
        outState.putInt("RADIO_INDEX", radioIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        // Loading happens only when the adapter exists and is still empty, so the picker and
        // button are not added a second time.
        if ((adapter?.items != null) && (adapter?.items?.isEmpty() == true)) {


            // A missing bundle gives -1, the no-choice marker.
            radioIndex = savedInstanceState?.run { getInt("RADIO_INDEX") } ?: -1
            setupTitle()
            (presenter as LanguagePickerPresenter).refreshLanguages()
        }
    }

    override fun showLanguages(data: List<BaseViewModel>) {
        adapter?.addAllItems(data)
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {

        return LanguagePickerAdapter(requireContext(), pickerListener)
    }

    /**
     * Descriptions, labels and codes are all built from supportedLocales in its order. That lines
     * them up by index with the list hideLanguagePicker reads.
     */
    override fun getLanguages(): List<BaseViewModel> {
        return listOf(
            LanguagePickerViewModel(
                buildDescriptions("language_selection_description_"),
                buildDescriptions("language_selection_"),
                getLocaleCodes(),
                if (radioIndex == -1) getDefaultLanguageIndex() else radioIndex
            ),
            PrimaryButtonViewModel(titleId = android.R.string.ok)
        )
    }

    private fun getLocaleCodes(): List<String> {
        
        // The country comes first, so a locale with language de and country AT gives AT_de.
        return localeConfig.supportedLocales.map {
            "${it.country}_${it.language}"
        }
    }

    private fun persistLocale(locale: Locale) {
        with(SharedPreferencesModule.providePreferences()) {
            setDarkMode(true)
            setLocale(localeConfig.toLocaleTag(locale))
        }
    }

    private fun setupTitle() {
        if (fromMenu) {
            setToolbarTitle(stringProvider.getString(R.string.menu_label_languagepicker))
        } else {
            hideToolbar()
        }
    }
    
    private fun setupRecyclerView() {
        
        recyclerView?.run {

            // The adapter is force-unwrapped here, so it must already exist when the recycler view
            // is set up.
            initRecyclerView({ LinearLayoutManager(this@LanguagePickerFragment.context) }, { this@LanguagePickerFragment.adapter!! })
        }
    }

    /**
     * Only this listener updates radioIndex, so the confirmed language is the last one checked,
     * including the one checked during bind.
     */
    private val pickerListener = object : LanguagePickerViewHolder.LanguagePickerListener() {
        override fun onLanguageSelected(index: Int) {
            radioIndex = index
        }
        
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            (presenter as LanguagePickerPresenter).resetLanguageData()
        }
    }

    override fun hideLanguagePicker() {

        // radioIndex lines up with supportedLocales because the picker model was built from that
        // list. The preference is written before the live config changes.
        val locale = localeConfig.supportedLocales[radioIndex]
        persistLocale(locale)
        localeConfig.locale = locale

    }

    private fun buildDescriptions(tag: String): List<String> {

        // Each key is the tag plus the locale's toString with hyphens turned into underscores. For
        // example, language_selection_ with en_GB gives language_selection_en_GB.
        val locs = localeConfig.supportedLocales.map { buildTagKey(tag, it.toString()) }

        return locs.map {
            stringProvider.getStringByKey(it)
        }
    }

    private fun buildTagKey(tag: String, locale: String) = "$tag${locale.replace("-", "_")}"

    private fun getDefaultLanguageIndex() =
        LanguageModule.getProvider().getCurrentLanguageIndex()

    /**
     * The cache is cleared before dependencies are initialised again, in that order.
     */
    override fun closeScreen() {

        // Flush all the data
        TdaBaseApplication.application.run {
            clearCache()
            initDependencies()
        }
    }

}
