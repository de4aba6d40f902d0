/*
 * MVP presenter for the language picker screen. resetLanguageData subscribes to the interactor's
 * data wipe and shows progress while it runs. When the wipe succeeds, it hides the picker, closes
 * the screen, updates the language Braze uses, and records the stored value as the confirmed
 * language. The subscription is kept in disposables.
 */
package com.valraren.tda.components.languagepicker.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.languagepicker.interactors.LanguagePickerInteractor
import com.valraren.tda.core.utils.braze.BrazePushUtils
import com.valraren.tda.data.storage.cache.Preferences

class LanguagePickerPresenter(
    private val interactor: LanguagePickerInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val brazePushUtils: BrazePushUtils,
    private val preferences: Preferences,
) : BasePresenterImpl<LanguagePickerPresenter.View>() {

    /**
     * This is reported every time the screen stops, not only after a language is confirmed.
     */
    override fun onStop() {
        interactor.trackClosed()
    }

    /**
     * The view is hidden and closed before Braze is told about the language change.
     */
    private fun closePicker() {
        view.hideLanguagePicker()
        view.closeScreen()
        brazePushUtils.updateAppLanguage()
    }

    /**
     * The view supplies its own language list and gets it back to show.
     */
    fun refreshLanguages() {
        view.showLanguages(view.getLanguages())
    }

    fun resetLanguageData() {
        disposables.add(
            interactor.clearUserData().scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    view.onRefresh()
                    view.showProgress()
                }.subscribe(
                    {
                        view.hideProgress()
                        closePicker()
                        // The value from getDeviceId() is what gets reported as the confirmed
                        // language, the same value LanguageProvider parses into the current
                        // locale.
                        saveLanguage(preferences.getDeviceId())
                        view.onLanguageUpdated()
                    },
                    { t -> view.showNetworkError(t.networkErrorOrDefault()) }
                )
        )
    }

    fun saveLanguage(confirmedLanguage: String) {
        interactor.confirmLanguage(confirmedLanguage)
    }

    interface View : BaseToolbarView {

        fun showLanguages(data: List<BaseViewModel>)

        fun getLanguages(): List<BaseViewModel>

        fun hideLanguagePicker()

        fun onLanguageUpdated()

        fun closeScreen()
    }
}
