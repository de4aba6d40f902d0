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
import app.ui.text.w1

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
        phoneObservable: Flowable<w1>,
        checkboxObservable: Flowable<Boolean>
    ) {
        disposables.b(
            Flowable.f(
                phoneObservable,
                checkboxObservable,
                BiFunction<w1, Boolean, Boolean> { phone, isChecked ->
                    return@BiFunction validatePhone(phone, isChecked)
                }).l0(view::setSubmitEnabled)
        )
    }

    override fun onStop() {
        smsAssistantInteractor.trackScreen("sms_assistant")
    }

    fun buildUserProfile(): UserProfile {
        return UserProfile(
            phoneCountryCode = view.getCountryCode(),
            phone = view.getPhoneNumber(),
            smsAssistantEnabled = true
        )
    }

    private fun showError(throwable: Throwable) {
        view.hideProgress()
        view.setFormEnabled(true)
        val error = throwable.networkErrorOrDefault()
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
        view.hideKeyboard()
    }

    private fun validatePhone(phone: w1, isChecked: Boolean): Boolean {
        val text = phone.a()!!.toString()
        val validity = view.validatePhoneNumber(text)

        if (text.isNotEmpty()) {
            view.showPhoneValidity(validity)
        }

        return validity && isChecked && view.isViewActive()
    }

    fun submit() {
        disposables.b(
            smsAssistantInteractor.updateUserProfile(
                profile = buildUserProfile()
            ).O(schedulerProvider.ioScheduler)
                .E(schedulerProvider.mainScheduler)
                .q(Consumer {
                    view.setFormEnabled(false)
                    view.showProgress()
                    view.showEmptyState()
                    view.showErrorMessage(null)
                }).M(
                    Consumer { showSuccess() },
                    Consumer { showError(it) })
        )
        accountAnalytics.trackSmsAssistantSubmitted()
    }

    interface View : BaseToolbarView {
        fun getCountryCode(): String
        fun getPhoneNumber(): String
        fun setFormEnabled(enabled: Boolean)
        fun setSubmitEnabled(enabled: Boolean)
        fun showErrorMessage(message: String?)
        fun validatePhoneNumber(phoneNumber: String): Boolean
        fun showPhoneValidity(phoneValid: Boolean)
        fun showGenericError()
        fun hideKeyboard()
    }
}
