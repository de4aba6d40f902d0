/*
 * Presents the SMS assistant form: bindSubmitState enables submit only while the phone text is
 * valid, the checkbox is ticked and the view is active, and submit sends a profile built from the
 * view's phone fields. Each submission resets the form while it runs, then ends in either a
 * success or an error presentation on the main scheduler. Rx subscriptions are collected in the
 * base presenter's disposables, and screen tracking goes through the interactor on stop and when
 * the FAQ opens.
 */
package com.valraren.tda.components.account.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.account.analytics.AccountAnalytics
import com.valraren.tda.components.account.interactor.SmsAssistantInteractor
import com.valraren.tda.components.account.profile.UserProfile
import com.valraren.tda.core.errors.NetworkError
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

class SmsAssistantPresenter(
    private val smsAssistantInteractor: SmsAssistantInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val accountAnalytics: AccountAnalytics
) : BasePresenterImpl<SmsAssistantPresenter.View>() {

    var networkError: NetworkError? = null

    fun trackFaqOpened() {
        smsAssistantInteractor.trackScreen("sms_faq")
    }

    fun bindSubmitState(
        phoneObservable: Flowable<TextViewAfterTextChangeEvent>,
        checkboxObservable: Flowable<Boolean>
    ) {
        // combineLatest emits only after both streams have emitted at least once, so the submit
        // state is first set when the checkbox and the phone text have each produced a value.
        disposables.add(
            Flowable.combineLatest(
                phoneObservable,
                checkboxObservable,
                BiFunction<TextViewAfterTextChangeEvent, Boolean, Boolean> { phone, isChecked ->
                    return@BiFunction validatePhone(phone, isChecked)
                }).subscribe(view::setSubmitEnabled)
        )
    }

    override fun onStop() {
        smsAssistantInteractor.trackScreen("sms_assistant")
    }

    /**
     * The FAQ flag is always sent as true, while the phone fields are read from the view at the
     * moment of the call.
     */
    fun buildUserProfile(): UserProfile {
        return UserProfile(
            mobilePhoneCountryCode = view.getCountryCode(),
            mobilePhoneNumber = view.getPhoneNumber(),
            mobilePhoneFaqs = true
        )
    }

    private fun showError(throwable: Throwable) {
        view.hideProgress()
        view.setFormEnabled(true)
        val error = throwable.networkErrorOrDefault()
        // For example, a status of 401 shows the error's own message, 404 shows the generic error,
        // and -1 only hides the empty state.
        when (error.status) {
            -1 -> view.hideEmptyState()
            403,
            408,
            500,
            400,
            401 -> view.showErrorMessage(error.message)
            else -> view.showGenericError()
        }
    }

    fun showSuccess() {
        view.hideProgress()
        view.setFormEnabled(true)
        view.showEmptyState()
        view.showSuccessMessage()
    }

    /**
     * Also called for each combined emission, so it updates the field's validity display as a side
     * effect.
     */
    private fun validatePhone(phone: TextViewAfterTextChangeEvent, isChecked: Boolean): Boolean {
        val text = phone.editable!!.toString()
        val validity = view.validatePhoneNumber(text)

        // An empty field gets no validity feedback, so a cleared input is not marked invalid.
        if (text.isNotEmpty()) {
            view.showPhoneValidity(validity)
        }

        return validity && isChecked && view.isViewActive()
    }

    fun submit() {
        disposables.add(
            smsAssistantInteractor.updateUserProfile(
                userProfile = buildUserProfile()
            ).subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe(Consumer {
                    view.setFormEnabled(false)
                    view.showProgress()
                    view.showEmptyState()
                    view.showErrorMessage(null)
                }).subscribe(
                    Consumer { showSuccess() },
                    Consumer { showError(it) })
        )
        // Tracked as soon as the request is started, before its result is known.
        accountAnalytics.trackSmsAssistantSubmitted()
    }

    /**
     * The screen contract: the presenter reads the phone inputs through it and drives progress,
     * form enabling, validity and result messages.
     */
    interface View : BaseToolbarView {
        fun getCountryCode(): String
        fun getPhoneNumber(): String
        fun setFormEnabled(enabled: Boolean)
        fun setSubmitEnabled(enabled: Boolean)
        fun showErrorMessage(message: String?)
        fun validatePhoneNumber(phoneNumber: String): Boolean
        fun showPhoneValidity(phoneValid: Boolean)
        fun showGenericError()
        fun showSuccessMessage()
    }
}
