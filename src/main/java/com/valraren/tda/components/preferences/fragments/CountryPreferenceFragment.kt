/*
 * Shows a country picker. It adds one radio button per country from CountryPreferenceViewModel to
 * a radio group and checks the button at the view model's selected index. Each check change is
 * pushed through a PublishRelay to a consumer that bolds the checked button and tracks its name.
 * Pressing confirm turns the checked button's id back into a child position, passes it to the view
 * model and navigates back. The relay subscription lives in a field and is disposed in onDestroy.
 */
package com.valraren.tda.components.preferences.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.databinding.CountryPreferenceFragmentBinding
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import app.system.locale.LocaleProvider

class CountryPreferenceFragment : BaseMVVMFragment(R.layout.country_preference_fragment) {

    private val binding: CountryPreferenceFragmentBinding by viewBinding(CountryPreferenceFragmentBinding::bind)

    private val viewModel: CountryPreferenceViewModel by lazy {
        ViewModelProvider(
            this,
            CountryPreferenceViewModelFactory()
        ).get(CountryPreferenceViewModel::class.java)
    }

    /**
     * Carries checked-button ids from the radio group listener to RadioCheckedConsumer; it holds
     * no value, so only changes made after subscribing reach the consumer.
     */
    private val selectionRelay = PublishRelay.create<Int>()

    /**
     * Replaced in bindCountryList and disposed in onDestroy.
     */
    private var disposable: Disposable? = null

    override fun initialize() {
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {

    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()
        bindDisclaimer()
        bindCountryList()
        observeSelectedCountry()
        bindApplyButton()
    }

    private fun observeSelectedCountry() {
        viewModel.getSelectedCountryIndex().observe(
            viewLifecycleOwner,
            RadioCheckedObserver(binding)
        )
    }

    private fun bindApplyButton() {
        binding.apply {
            Sydalio.setTextValue(btnApplySelectLanguage.primaryButton, stringProvider.getString(R.string.account_label_confirm))
            btnApplySelectLanguage.primaryButton.setOnClickListener(ApplyClickListener(this, this@CountryPreferenceFragment))
        }
    }

    private fun bindDisclaimer() {
        binding.apply {
            Sydalio.setTextValue(disclaimer, stringProvider.getString(R.string.preferences_country_selection_disclaimer))
            disclaimer.contentDescription = stringProvider.getString(R.string.country_preference_disclaimer)
        }
    }

    private fun bindCountryList() {

        val subscriber = RadioCheckedConsumer(binding, this)

        // Any earlier subscription is disposed before subscribing again, so a recreated view does
        // not leave a second consumer bound to an old binding.
        disposable?.dispose()
        // DROP discards ids the subscriber cannot take yet; an error ends the subscription
        // silently through ErrorIgnoringConsumer.
        disposable = selectionRelay.toFlowable(BackpressureStrategy.DROP)
            .subscribe(
                subscriber,
                ErrorIgnoringConsumer()
            )

        // Fires on every check change, including checks made by RadioCheckedObserver, so a
        // programmatic check also bolds and tracks the country.
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId -> selectionRelay.accept(checkedId) }

        val layoutInflater = LayoutInflater.from(context)
        viewModel.getCountries().forEach { itemInfo ->
            val radioButton = layoutInflater.inflate(R.layout.country_preference_radio_button, binding.radioGroup, false) as RadioButton
            // Each button gets a fresh id so the group can tell them apart and ApplyClickListener
            // can find the checked one.
            radioButton.id = View.generateViewId()
            Sydalio.setTextValue(radioButton, itemInfo.text)
            val contentDescriptionPrefix = stringProvider.getString(R.string.country_preference_radio_button)
            // The country code is lowercased in the app locale, e.g. code GB gives gb after the
            // prefix.
            val contentDescriptionpostfix = itemInfo.code.lowercase(LocaleProvider.getInstance().getLocale())
            radioButton.contentDescription = contentDescriptionPrefix + contentDescriptionpostfix
            binding.radioGroup.addView(radioButton)
        }
    }

    private fun bindToolbar() {
        // Matches the behavior added in initialize by exact class; if none matches, the title and
        // back navigation stay unset.
        val toolbarBehavior = behaviorManager.getBehaviors()
            .firstOrNull { it.javaClass == ToolbarBehavior::class.java } as? ToolbarBehavior
        if (null != toolbarBehavior) {
            toolbarBehavior.setTitle(stringProvider.getString(R.string.preferences_country_selection))
            val description = stringProvider.getString(R.string.country_preference_back)
            toolbarBehavior.setNavigation(R.drawable.ic_arrow_back, { navigateBack() }, description)
        }
    }

    private class ApplyClickListener constructor(
        private val binding: CountryPreferenceFragmentBinding,
        private val fragment: CountryPreferenceFragment
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val checkedId: Int = binding.radioGroup.checkedRadioButtonId
            // With nothing checked the id is -1, findViewById returns null and indexOfChild gives
            // -1, so nothing is applied.
            val checkIndex: Int = binding.radioGroup.indexOfChild(fragment.view?.findViewById<View>(checkedId))
            if (checkIndex >= 0) {
                fragment.viewModel.selectCountry(checkIndex)
                // Navigates back only after a valid selection; otherwise the screen stays open.
                fragment.navigateBack()
            }
        }
    }

    /**
     * Shows the checked country in bold and tracks its name; all other countries are shown normal.
     */
    private class RadioCheckedConsumer constructor(
        private val binding: CountryPreferenceFragmentBinding,
        private val fragment: CountryPreferenceFragment
    ) : Consumer<Int> {

        /**
         * Walks every child so the previously bold button is reset; only the checked one is
         * tracked, so each check change sends one analytics event. Children that are not
         * AppCompatRadioButton are skipped.
         */
        override fun accept(checkedId: Int?) {
            binding.radioGroup.apply {
                for (i in 0 until childCount) {
                    (getChildAt(i) as? AppCompatRadioButton)
                        ?.run {
                            if (checkedId != null && id == checkedId) {
                                // Builds from the current typeface so only the style changes.
                                typeface = Typeface.create(typeface, Typeface.BOLD)
                                fragment.viewModel.trackCountryName(text.toString())
                            } else {
                                typeface = Typeface.create(typeface, Typeface.NORMAL)
                            }
                        }
                }
            }
        }
    }

    /**
     * Checks the radio button at the selected country index.
     */
    private class RadioCheckedObserver constructor(
        var binding: CountryPreferenceFragmentBinding
    ) : Observer<Int> {

        /**
         * A null or out-of-range value unchecks every button; e.g. value 2 checks the third child
         * and clears the rest.
         */
        override fun onChanged(value: Int?) {
            binding.radioGroup.apply {
                for (i in 0 until childCount) {
                    (getChildAt(i) as? RadioButton)
                        ?.run {
                            isChecked = (value != null && i == value)
                        }
                }
            }
        }
    }

    private class ErrorIgnoringConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
        }
    }

    companion object {
        fun newInstance(): CountryPreferenceFragment {
            return CountryPreferenceFragment()
        }
    }
}
