/*
 * Shows a migration error screen that lists booking references. Construction inflates the layout
 * into this view and sets the accessibility content descriptions, the fixed localised texts and
 * the padding. bindConfig later adds one row per booking and the button action, then shows the
 * view. Each row is a TextView built in code. Its text is a localised template with the reference
 * put in, and its content description carries its position in the list. bindConfig clears the
 * container first, so calling it again with a new Config replaces the rows instead of adding to
 * them.
 */
package com.valraren.tda.components.auth.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair
import androidx.core.widget.TextViewCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.PartialBookingMigrationErrorViewBinding

class PartialBookingMigrationErrorView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The order of bookingIds sets both the order of the rows and the position each row reports in
     * its content description.
     */
    data class Config(
        val bookingIds: List<String>,
        val actionButtonClickAction: (() -> Unit)? = null
    )

    /**
     * These two properties are declared before the init block. Kotlin runs property initialisers
     * and init blocks in source order, so both are already set when init uses them.
     */
    private val stringProvider: StringProvider = ResourcesModule.provideStringProvider()
    private val binding: PartialBookingMigrationErrorViewBinding =
        PartialBookingMigrationErrorViewBinding.inflate(context.layoutInflater(), this)

    init {
        setAutomationLabels()
        bindText()
    }

    private fun bindText() {
        with(binding) {
            Sydalio.setTextValue(
                title,
                stringProvider.getString(R.string.customer_account_migration_error_title)
            )

            Sydalio.setTextValue(
                description,
                stringProvider.getString(R.string.customer_account_migration_error_subtitle)
            )

            Sydalio.setTextValue(
                cta.primaryButton,
                stringProvider.getString(R.string.customer_account_migration_error_continue)
            )
        }

        // Padding comes from dimension resource ids passed through toPx: 16 on the sides, 48 on
        // top, and none on the bottom.
        binding.root.setPadding(R.dimen.dimen_16.toPx(), R.dimen.dimen_48.toPx(), R.dimen.dimen_16.toPx(), 0)
    }

    private fun setAutomationLabels() {
        with(binding) {
            image.buildContentDescription(R.string.customer_account_migration_screen_partial_failure_icon)
            title.buildContentDescription(R.string.customer_account_migration_screen_partial_failure_title)
            description.buildContentDescription(R.string.customer_account_migration_screen_partial_failure_description)
            cta.primaryButton.buildContentDescription(R.string.customer_account_migration_screen_partial_failure_cta)
        }
    }

    @SuppressLint("CheckResult")
    fun bindConfig(config: Config) {
        with(binding) {
            bookingsContainer.removeAllViews()
            // The index starts at 0, so bookingIds ["A", "B"] gives rows with positions 0 and 1.
            config.bookingIds.forEachIndexed { index, bookingId ->
                bookingsContainer.addView(
                    createBookingView(index, bookingId)
                )
            }

            cta.primaryButton.setThrottledClickListener {
                // The null check runs when the button is clicked. If the Config has no action, a
                // tap does nothing.
                config.actionButtonClickAction?.invoke()
            }
        }
        // This runs last, after the rows and the listener are in place.
        show()
    }

    private fun createBookingView(position: Int, bookingId: String) =
        TextView(context).apply {
            // The "[x]" placeholder of the text is replaced by the booking reference
            Sydalio.setTextValue(
                this,
                stringProvider.getStringWithPairs(
                    R.string.customer_account_migration_error_bookingref,
                    Pair("\\[x\\]", bookingId)
                )
            )

            gravity = Gravity.CENTER_HORIZONTAL
            // The style is applied after the gravity is set. No layout params are set here, so
            // addView gives the row the container's default params.
            TextViewCompat.setTextAppearance(this, R.style.Body17MarineBold)
            buildPositionContentDescription(
                R.string.customer_account_migration_screen_partial_failure_booking,
                position
            )
        }
}
