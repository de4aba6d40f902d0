/*
 * Shows the chat area when there are no messages, switching one inflated layout between three
 * states: empty, offline and closed. Every state first writes the same welcome message into the
 * shared text view. The empty state shows the engagement instructions and hides the offline card.
 * The offline state fills that card from a TdaChatOfflineUiModel and makes the whole view
 * clickable. The closed state dims the welcome text and image and shows a contact-us block whose
 * button calls back into Action.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.databinding.TdaChatMessagesEmptyViewBinding

internal class TdaChatEmptyMessagesView : ConstraintLayout {

    /**
     * Callbacks that the caller passes into showOfflineState and showClosedState on each call; the
     * empty state uses neither.
     */
    interface Action {

        fun onContactUsClick()

        fun onOfflineAction()

    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    /**
     * Inflated with attachToRoot true, so the layout's children are added directly under this
     * ConstraintLayout. The binding is public, so callers can reach the child views.
     */
    val binding = TdaChatMessagesEmptyViewBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.tda_chat_messages_empty_view, this, true)
    )

    /**
     * Lazy, so the provider is fetched only when a state is first shown, not while the view is
     * constructed.
     */
    private val stringProvider: StringProvider by lazy { ResourcesModule.provideStringProvider() }

    /**
     * A getter rather than a stored value, so the string is looked up again on every access.
     */
    private val messageText: String
        get() = stringProvider.getString(
            R.string.chat_tda_welcome_chat_message
        )

    fun showEmptyState() {
        Sydalio.setTextValue(binding.emptyMessageText, messageText)

        Sydalio.setTextValue(
            binding.emptyMessageEngagementText,
            stringProvider.getString(
                R.string.chat_tda_first_message_box_instruction
            )
        )

        // Hiding the offline card here keeps it from staying visible when the view moves from the
        // offline state back to the empty state.
        binding.chatOfflineContainer.root.gone()
        binding.emptyMessageEngagementGroup.show()
    }

    fun showOfflineState(model: TdaChatOfflineUiModel, actions: Action) {
        Sydalio.setTextValue(binding.emptyMessageText, messageText)

        // Hides the instructions that showEmptyState revealed, so they do not sit beside the
        // offline card.
        binding.emptyMessageEngagementGroup.gone()

        val tdaChatOfflineView = binding.chatOfflineContainer.root
        tdaChatOfflineView.show()

        val viewBinding = binding.chatOfflineContainer
        Sydalio.setTextValue(viewBinding.offlineTitle, model.title)
        Sydalio.setTextValue(viewBinding.offlineMessage, model.message)
        Sydalio.setTextValue(viewBinding.offlineSmsMessage, model.smsMessage)
        // The tertiary button comes from a nested binding, so its text view is reached through the
        // button binding's own field of the same name.
        Sydalio.setTextValue(viewBinding.tertiaryButton.tertiaryButton, model.actionText)

        // The whole view triggers the offline action.
        this.setThrottledClickListener {
            // The listener keeps the actions passed to this call; a later call installs a new
            // listener with that call's actions.
            actions.onOfflineAction()
        }
    }

    fun showClosedState(actions: Action) {
        Sydalio.setTextValue(binding.emptyMessageText, messageText)
        // Text and image are drawn at half opacity in the closed state. This method does not reset
        // alpha, so it stays at 0.5 afterwards.
        binding.emptyMessageText.alpha = 0.5f
        binding.emptyMessageImage.alpha = 0.5f

        val viewBinding = binding.chatContactUsContainer
        viewBinding.root.show()

        Sydalio.setTextValue(
            viewBinding.title,
            stringProvider.getString(
                R.string.chat_tda_messages_closed_title
            )
        )

        Sydalio.setTextValue(
            viewBinding.subTitle,
            stringProvider.getString(
                R.string.Guides_post_holiday_subtitle
            )
        )

        Sydalio.setTextValue(
            viewBinding.viewMore,
            stringProvider.getString(
                R.string.guides_contact_us_cta
            )
        )

        // Unlike the offline state, only the contact-us button is clickable here, not the whole
        // view.
        viewBinding.viewMore.setThrottledClickListener {
            actions.onContactUsClick()
        }
    }
}
