/*
 * Decides whether to show an in-app review prompt and runs the review once the user agrees.
 * checkAndPrompt asks shouldShowPrompt, which combines remote review settings with a bookings
 * check. It then fires promptEvent if the user is eligible, or reviewDoneEvent with true if not.
 * launchReview starts the Play review flow, stores the prompt date and the positive-answer date,
 * and fires reviewDoneEvent. Every rule reads session dates, prompt dates and the last positive
 * answer from NativeReviewPreferences, so the outcome depends on what earlier calls stored.
 */
package com.valraren.tda.components.review.viewmodel

import androidx.lifecycle.ViewModel
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.interactor.GlobalSettingsInteractor
import com.valraren.tda.components.account.repository.AddBookingRepository
import com.valraren.tda.data.models.settings.ReviewSettings
import com.valraren.tda.data.storage.cache.NativeReviewPreferences
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

internal class NativeReviewViewModel(
    private val preferences: NativeReviewPreferences,
    private val dateHelper: DateHelper,
    private val addBookingRepository: AddBookingRepository,
    private val globalSettingsInteractor: GlobalSettingsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val reviewManager: TdaReviewManager
) : ViewModel() {

    /**
     * Holds the checkAndPrompt subscriptions so that onCleared can cancel them when the view model
     * is destroyed.
     */
    private val disposables = CompositeDisposable()

    val promptEvent = SingleLiveEvent<Unit>()

    val reviewDoneEvent = SingleLiveEvent<Boolean>()

    /**
     * If the check fails, reviewDoneEvent fires as if the user were not eligible.
     */
    fun checkAndPrompt() {
        disposables.add(
            shouldShowPrompt()
                .subscribe(
                    { eligible ->
                        if (eligible) {
                            promptEvent.value = Unit
                        } else {
                            reviewDoneEvent.value = true
                        }
                    },
                    { reviewDoneEvent.value = true }
                )
        )
    }

    /**
     * Zip waits for both sources and yields true only when the settings allow a prompt and at
     * least one booking exists. A settings error fails the Single, while a bookings error is
     * turned into false.
     */
    fun shouldShowPrompt(): Single<Boolean> =
        Single.zip(
            globalSettingsInteractor.getReviewSettings(),
            hasBookings(),
            { reviewSettings, hasEnoughBookings ->
                isPromptAllowed(reviewSettings) && hasEnoughBookings
            }
        ).scheduleSingleOn(schedulerProvider)

    private fun isPromptAllowed(reviewSettings: ReviewSettings): Boolean {
        // A null review block or a disabled flag returns false before any preferences are read.
        return reviewSettings.review?.enabled == true
                && hasEnoughSessions(reviewSettings)
                && isUnderYearlyPromptLimit(reviewSettings)
                && isPositiveAnswerGapPassed(reviewSettings)
    }

    private fun hasEnoughSessions(reviewSettings: ReviewSettings): Boolean {
        // Example: with timeGapAfterSession set to 30, only sessions recorded in the last 30 days
        // count, and with minSessions null, three such sessions are needed.
        val dateLimit = Calendar.getInstance()
            .apply { timeInMillis = dateHelper.now().time }
            .apply { add(Calendar.DAY_OF_YEAR, -reviewSettings.timeGapAfterSession) }
            .timeInMillis

        val sessionsInDateLimit =
            preferences.getSessionDates().filter { date -> date.time >= dateLimit}
        val requiredSessions = reviewSettings.review?.minSessions ?: DEFAULT_MIN_SESSIONS

        return sessionsInDateLimit.size >= requiredSessions
    }

    private fun isPositiveAnswerGapPassed(reviewSettings: ReviewSettings): Boolean {
        val gapDays = reviewSettings.timeGapAfterPositiveAnswer
        val lastPositiveAnswerDate = preferences.getPromptPositiveAnswer()
        return lastPositiveAnswerDate.isTimeGapElapsed(gapDays)
    }

    private fun isUnderYearlyPromptLimit(reviewSettings: ReviewSettings): Boolean {
        val allowedDays = reviewSettings.timeGapAfterPrompt
        val lastGapPromptDate =
            Calendar.getInstance()
                .apply { timeInMillis = dateHelper.now().time }
                .apply { add(Calendar.DAY_OF_YEAR, -allowedDays) }
                .time
        // With no stored prompts, the limit cannot be reached, so the window filter is skipped.
        if (preferences.getPromptDates().isEmpty()) {
            return true
        }
        // The window is timeGapAfterPrompt days long, not a calendar year. For example, 365 days
        // with maxByYear 3 allows another prompt only once the oldest of three prompts leaves the
        // window. Because after is used, a prompt exactly on the boundary is not counted.
        val promptsInYear =
            preferences.getPromptDates()
                .filter { date -> date.after(lastGapPromptDate) }
        return promptsInYear.size < (reviewSettings.review?.maxByYear ?: DEFAULT_MAX_PROMPTS_BY_YEAR)
    }

    // A missing date counts as an elapsed gap
    private fun Date?.isTimeGapElapsed(timeGapInDays: Long): Boolean {
        val now = dateHelper.now().time
        // Example: with a 7-day gap, an answer 8 days ago gives true and one 6 days ago gives
        // false.
        return this == null || now - this.time >= TimeUnit.DAYS.toMillis(timeGapInDays)
    }

    fun launchReview() {
        // The review flow runs asynchronously, so the dates below are stored right away, whatever
        // the flow's outcome.
        reviewManager.requestReviewFlow()
        preferences.addPromptDate()
        preferences.setPromptPositiveAnswer(dateHelper.now())
        reviewDoneEvent.value = true
    }

    fun hasBookings() =
        addBookingRepository.getBookings()
            .map { it.isNotEmpty() }
            .onErrorReturn { false } // in case booking list request fails we should prevent showing the popup

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        private const val DEFAULT_MIN_SESSIONS = 3
        private const val DEFAULT_MAX_PROMPTS_BY_YEAR = 3
    }
}
