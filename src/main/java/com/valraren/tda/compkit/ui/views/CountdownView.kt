/*
 * Shows a days, hours, minutes and seconds countdown to a target date using flip digits.
 * startCountdown converts the seconds left into a position for every digit by peeling off one unit
 * at a time with applyTimeUnit. It then posts this view as a Runnable once a second, and run flips
 * only the digits whose unit boundary has been reached before decrementing secondsRemaining.
 * Attaching to or detaching from the window, and the ViewLifecycleHandler callbacks, start and
 * stop the loop. The stopped flag and removeCallbacks keep at most one tick chain running, and
 * nothing is shown until setDate has stored a date.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.tabdigit.TabDigit
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.LayoutCountdownViewBinding
import java.util.Date

/**
 * Countdown view showing days, hours, mins, seconds counting down.
 */
class CountdownView : ConstraintLayout, Runnable, ViewLifecycleHandler {

    /**
     * Inflating with this as the root attaches the layout to the view, and binding then reads the
     * digit wrappers from it.
     */
    private val binding = LayoutCountdownViewBinding.bind(
        ViewGroup.inflate(
            context,
            R.layout.layout_countdown_view,
            this
        )
    )

    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    /**
     * Reference to this view, used as the target of postOnAnimationDelayed.
     */
    private val view: CountdownView = this

    /**
     * Set to true by stopCountdown and false by startCountdown; run returns early while it is
     * true, so a callback already queued does nothing.
     */
    private var stopped = true
    private var date: Date? = null
    /**
     * Seeded by startCountdown and decremented by one on each run, which checks it against the
     * unit boundaries.
     */
    private var secondsRemaining = 0L

    init {
        // Hours, minutes and seconds have no hundreds digit, so only the days wrapper keeps its
        // third character.
        hideHundreds()
        initDigitChars()
        applyTitles()
        // Registers this view as the observer's handler so that onLifecycleStart and
        // onLifecycleStop reach it.
        ViewLifecycleObserver.lifecycleHandler = this
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun onLifecycleStart() {
        // Attaching already starts the countdown, so a view that is not on screen is not started
        // here.
        if (isAttachedToWindow) {
            startCountdown()
        }
    }

    override fun onLifecycleStop() {
        if (isAttachedToWindow) {
            stopCountdown()
        }
    }

    /**
     * Only stores the date; the digits change on the next startCountdown, from an attach or from a
     * lifecycle start.
     */
    fun setDate(date: Date) {
        if (date != this.date) {
            this.date = date
        }
    }

    /**
     * Each digit gets only the characters it can show, in descending order: 0-9 for most ones
     * digits, 0-5 for minute and second tens, 0-2 for hour tens.
     */
    fun initDigitChars() {
        with(binding.countdownDaysWrapper) {
            charHundreds.setChars(digitsTen)
            charTens.setChars(digitsTen)
            charOnes.setChars(digitsTen)
        }

        with(binding.countdownHoursWrapper) {
            charTens.setChars(digitsThree)
            charOnes.setChars(digitsTen)
        }

        with(binding.countdownMinutesWrapper) {
            charTens.setChars(digitsSix)
            charOnes.setChars(digitsTen)
        }

        with(binding.countdownSecondsWrapper) {
            charTens.setChars(digitsSix)
            charOnes.setChars(digitsTen)
        }
    }

    fun hideHundreds() {
        binding.countdownHoursWrapper.charHundreds.gone()
        binding.countdownMinutesWrapper.charHundreds.gone()
        binding.countdownSecondsWrapper.charHundreds.gone()
    }

    fun applyTitles() {
        Sydalio.setTextValue(
            binding.countdownDaysWrapper.countdownGroupTitle,
            stringProvider.getString(R.string.core_common_days_label)
        )
        Sydalio.setTextValue(
            binding.countdownHoursWrapper.countdownGroupTitle,
            stringProvider.getString(R.string.core_common_hours_label)
        )
        Sydalio.setTextValue(
            binding.countdownMinutesWrapper.countdownGroupTitle,
            stringProvider.getString(R.string.core_common_minutes_label)
        )
        Sydalio.setTextValue(
            binding.countdownSecondsWrapper.countdownGroupTitle,
            stringProvider.getString(R.string.core_common_seconds_label)
        )
    }

    fun stopCountdown() {
        stopped = true
        // Removes a pending tick, and the stopped flag covers a tick that runs anyway.
        removeCallbacks(this)
        // Only the digits that can be visible are stopped; the hidden hundreds of hours, minutes
        // and seconds are left out.
        binding.countdownDaysWrapper.charHundreds.stopFlipping()
        binding.countdownDaysWrapper.charTens.stopFlipping()
        binding.countdownDaysWrapper.charOnes.stopFlipping()
        binding.countdownHoursWrapper.charTens.stopFlipping()
        binding.countdownHoursWrapper.charOnes.stopFlipping()
        binding.countdownMinutesWrapper.charTens.stopFlipping()
        binding.countdownMinutesWrapper.charOnes.stopFlipping()
        binding.countdownSecondsWrapper.charTens.stopFlipping()
        binding.countdownSecondsWrapper.charOnes.stopFlipping()
    }

    /*
     * Used to apply time unit leftover to appropriate time digit character.
     */
    fun applyTimeUnit(
        startTime: Long,
        timeMeasure: Int,
        adjustCharBy: (Int) -> Unit
    ): Long {
        // Whole units in startTime, which the callback turns into a digit; the remainder passes on
        // to the next smaller unit.
        val multipleFactor = (startTime / timeMeasure).toInt()
        adjustCharBy(multipleFactor)
        // Example: startTime 3661 with timeMeasure 3600 gives factor 1 and returns 61.
        return startTime - multipleFactor * timeMeasure
    }

    fun startCountdown() {
        date?.let { date ->
            var secondsLeft = (date.time - Date().time) / 1000
            secondsRemaining = secondsLeft
            stopped = false
            // Clears any tick chain already queued, since both an attach and a lifecycle start
            // call this method.
            removeCallbacks(this)

            // A date in the past shows all zeros. secondsRemaining keeps the negative value, so
            // run returns at once.
            if (secondsLeft < 0L) {
                stopCountdown()
                secondsLeft = 0L
            }

            // days (hundreds, tens, ones)
            var remaining = applyTimeUnit(secondsLeft, 100 * 3600 * 24) {
                // Arrays run from high to low, so charsLastIndex - it is the index of value it:
                // with 0-9, value 3 maps to index 6, which holds '3'. The hundreds digit is shown
                // only when it is not zero.
                with(binding.countdownDaysWrapper.charHundreds) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                    toggleVisibility(it != 0)
                }
            }
            // Example for 90061 seconds: the hundreds and tens of days are 0, the ones of days are
            // 1 with 3661 left, the hours are 01 with 61 left, the minutes are 01 with 1 left, and
            // the seconds are 01.
            remaining = applyTimeUnit(remaining, 10 * 3600 * 24) {
                with(binding.countdownDaysWrapper.charTens) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            remaining = applyTimeUnit(remaining, 3600 * 24) {
                with(binding.countdownDaysWrapper.charOnes) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            // hours (tens, ones)
            remaining = applyTimeUnit(remaining, 10 * 3600) {
                with(binding.countdownHoursWrapper.charTens) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            remaining = applyTimeUnit(remaining, 3600) {
                with(binding.countdownHoursWrapper.charOnes) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            // minutes (tens, ones)
            remaining = applyTimeUnit(remaining, 60 * 10) {
                with(binding.countdownMinutesWrapper.charTens) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            remaining = applyTimeUnit(remaining, 60) {
                with(binding.countdownMinutesWrapper.charOnes) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            // seconds (tens, ones)
            remaining = applyTimeUnit(remaining, 10) {
                with(binding.countdownSecondsWrapper.charTens) {
                    val charAtIndex = charsLastIndex - it
                    setChar(charAtIndex)
                }
            }
            // What remains is below 10 and gives the seconds ones digit directly.
            val finalInt = remaining.toInt()
            with(binding.countdownSecondsWrapper.charOnes) {
                val charAtIndex = charsLastIndex - finalInt
                setChar(charAtIndex)
            }
            // The first tick comes one second after the digits are set.
            ViewCompat.postOnAnimationDelayed(view, this, 1000L)
        }
    }

    /**
     * A digit flips when secondsRemaining, before the decrement, is a multiple of its unit, which
     * is the moment that unit rolls over.
     */
    fun tickDigits(vararg timeMeasureToDigits: Pair<Int, TabDigit>) {
        timeMeasureToDigits.forEach { pair ->
            if (secondsRemaining % pair.first == 0L) pair.second.flip()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopCountdown()
    }

    override fun run() {
        // Nothing ticks after a stop, after zero is reached, or when the date was already past.
        if (stopped || secondsRemaining <= 0L) return

        // The seconds ones digit changes on every tick. Example at 600 (10:00): the seconds ones,
        // seconds tens, minutes ones and minutes tens all flip, then the count drops to 599.
        binding.countdownSecondsWrapper.charOnes.flip()
        // Determine which of the higher digits should flip at the current point in time
        tickDigits(
            10 to binding.countdownSecondsWrapper.charTens,
            60 to binding.countdownMinutesWrapper.charOnes,
            10 * 60 to binding.countdownMinutesWrapper.charTens,
            24 * 3600 to binding.countdownDaysWrapper.charOnes,
            10 * 24 * 3600 to binding.countdownDaysWrapper.charTens,
            100 * 24 * 3600 to binding.countdownDaysWrapper.charHundreds
        )
        // Hours count within the day, so a day boundary goes from 00 to 23.
        val secondsOfDay = secondsRemaining % (24 * 3600)
        // Hours ones are handled here rather than in tickDigits because a day boundary needs them
        // to jump from 0 to 3.
        with(binding.countdownHoursWrapper) {
            if (secondsOfDay == 0L) {
                // Sets the hours ones digit to '3' directly, because flipping would give 9 and
                // show 09 instead of 23.
                charOnes.setChar(charOnes.charsLastIndex - 3)
            } else if (secondsOfDay % 3600 == 0L) {
                charOnes.flip()
            }
            // The tens flip at 20:00, at 10:00 and at the day boundary, where 00 becomes 20.
            if (secondsOfDay % (10 * 3600) == 0L) charTens.flip()
        }

        // Decremented after the checks above, so they compare the value that is shown before this
        // tick.
        --secondsRemaining
        ViewCompat.postOnAnimationDelayed(view, this, 1000L)
    }

    private companion object {

        /**
         * Characters to tick for digits running from 9 down to 0
         */
        val digitsTen = charArrayOf('9', '8', '7', '6', '5', '4', '3', '2', '1', '0')

        /**
         * Characters to tick for the tens digit of minutes and seconds
         */
        val digitsSix = charArrayOf('5', '4', '3', '2', '1', '0')

        /**
         * Characters to tick for the tens digit of hours
         */
        val digitsThree = charArrayOf('2', '1', '0')
    }
}
