/*
 * Renders one chat bubble. The message is parsed from HTML, phone numbers outside existing links
 * get TdaTelephoneSpan click spans, and the result is shown with link-style tap handling.
 * setMessageType styles other senders, while applyUserMessageStyle and setUserMessageErrorState
 * style the user's own messages. Each of the three toggles the type label, sender icon and error
 * group, then goes through setBubbleAppearance and setSenderConstraints for colors, background,
 * click behaviour and side alignment. Time, text and content descriptions are set by separate
 * calls and keep whatever the last call left.
 */
package com.valraren.tda.compkit.ui.views

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.core.content.ContextCompat
import app.system.HtmlUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.tdaspanutils.TdaSpanClickListener
import com.valraren.tda.core.utils.tdaspanutils.TdaTelephoneSpan
import com.valraren.tda.core.utils.tdaspanutils.TelephoneNumberHelper
import com.valraren.tda.core.utils.tdaspanutils.TelephoneSpanData
import com.valraren.tda.databinding.TdaChatMessageViewBinding

/**
 * Any constructor may be used; each one sets the retry label through Sydalio. Reading binding
 * there inflates the layout and attaches it to this view.
 */
class TdaChatMessageView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        Sydalio.setTextValue(
            binding.messageSendingErrorRetry,
            stringProvider.getString(R.string.chat_tda_message_error_resend),
        )
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        Sydalio.setTextValue(
            binding.messageSendingErrorRetry,
            stringProvider.getString(R.string.chat_tda_message_error_resend),
        )
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        Sydalio.setTextValue(
            binding.messageSendingErrorRetry,
            stringProvider.getString(R.string.chat_tda_message_error_resend),
        )
    }

    private val stringProvider : StringProvider by lazy{ ResourcesModule.provideStringProvider() }

    /**
     * Later reads return this same instance, so the layout is inflated once per view.
     */
    private val bindingLazy: TdaChatMessageViewBinding by lazy {
        TdaChatMessageViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @VisibleForTesting
    val binding get() = bindingLazy

    @VisibleForTesting
    internal fun linkifyMessage(
        textMessage: String,
        tdaSpanClickListener: TdaSpanClickListener,
    ): Spanned {
        // Any URLSpans in the parsed result are the links that addTelephoneSpans later avoids.
        val htmlSpanned = HtmlUtils.toSpanned(textMessage)
        // Spanned has no setSpan, so phone spans go onto this copy, which keeps the parsed spans.
        val builder = SpannableString(htmlSpanned)
        // An empty result, such as an empty message or markup with no text, skips phone detection
        // and is returned as parsed.
        if (builder.isNotEmpty()) {
            addTelephoneSpans(builder, tdaSpanClickListener)
            return builder
        }
        return htmlSpanned
    }

    internal fun addTelephoneSpans(
        builder: SpannableString,
        tdaSpanClickListener: TdaSpanClickListener,
    ) {
        // URL spans are collected once, before any phone span is added, so the overlap check only
        // sees links from the parsed HTML.
        val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)

        // The helper scans the plain text, so each item's positions index straight into builder.
        // Call and SMS numbers both become TdaTelephoneSpan and are told apart by isSms.
        TelephoneNumberHelper()
            .findTelephoneSpans(builder.toString())
            .forEach { telephoneItem ->
                if (!overlapsUrlSpan(builder, urlSpans, telephoneItem)) {
                    val span = TdaTelephoneSpan(telephoneItem.telephoneNumber, telephoneItem.isSms)
                    span.setListener(tdaSpanClickListener)
                    builder.setSpan(
                        span,
                        telephoneItem.firstPosition,
                        telephoneItem.lastPosition,
                        0,
                    )
                }
            }
    }

    // True when the telephone number starts inside an existing URL span.
    fun overlapsUrlSpan(
        builder: SpannableString,
        urlSpans: Array<URLSpan>,
        telephoneItem: TelephoneSpanData,
    ): Boolean = urlSpans.any { urlSpan ->
        val startIndexOfPhoneSpan = builder.getSpanStart(urlSpan)
        // Despite their names, these bounds belong to the URL span. Both tests are inclusive: with
        // a link over 10..30, a number starting at 10 or 30 counts as overlapping and gets no
        // span, while one starting at 31 gets one. A number that starts before 10 and runs into
        // the link is not caught.
        val endIndexOfPhoneSpan = builder.getSpanEnd(urlSpan)
        startIndexOfPhoneSpan <= telephoneItem.firstPosition &&
            endIndexOfPhoneSpan >= telephoneItem.firstPosition
    }

    internal fun setMessageText(
        textMessage: String,
        tdaSpanClickListener: TdaSpanClickListener,
    ) {
        Sydalio.setTextValue(binding.messageText, linkifyMessage(textMessage, tdaSpanClickListener))
        // LinkMovementMethod passes taps on clickable spans, such as URLSpan, to those spans;
        // without it, links in the text would not react.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setBubbleAppearance(
        messageClickListener: (() -> Unit)? = null,
        @ColorRes messageTextColor: Int,
        @DrawableRes messageBackground: Int,
    ) {
        // The listener is set even when messageClickListener is null. Taps on the text then do
        // nothing, but the view is still made clickable.
        binding.messageText.setOnClickListener { messageClickListener?.invoke() }
        binding.messageText.setTextColor(ContextCompat.getColor(context, messageTextColor))
        binding.messageBackground.background =
            ContextCompat.getDrawable(context, messageBackground)
    }

    fun setMessageType(
        @DrawableRes typeDrawableRes: Int? = null,
        typeText: String? = null,
    ) {
        binding.messageType.setTextOrHide(typeText)
        // When typeDrawableRes is null, the start drawable from an earlier call is kept, not
        // cleared.
        if (typeDrawableRes != null) {
            binding.messageType.setCompoundDrawablesWithIntrinsicBounds(
                typeDrawableRes,
                0,
                0,
                0,
            )
        }
        // Non-user messages show the sender icon, hide the error group and align to the start with
        // the dark-blue bubble.
        binding.messageTuiSenderIcon.show()
        binding.messageSendingErrorGroup.gone()
        setBubbleAppearance(messageClickListener = null, messageTextColor = R.color.tui_dark_blue, messageBackground = R.drawable.tda_chat_tui_message_background)
        setSenderConstraints(false)
    }

    fun applyUserMessageStyle() {
        binding.messageType.gone()
        binding.messageTuiSenderIcon.gone()
        binding.messageSendingErrorGroup.gone()
        setBubbleAppearance(
            messageClickListener = null,
            messageTextColor = R.color.tda_dark_grey,
            messageBackground = R.drawable.tda_chat_user_message_background,
        )
        setSenderConstraints(true)
    }

    // User messages are aligned to the end, other messages to the start.
    fun setSenderConstraints(isUserSender: Boolean) {
        // With isUserSender true, from is END and to is START. The START links of time, text and
        // type are cleared, text's END is tied to the parent END, and time and type END-align with
        // text. Passing false mirrors this to the start side.
        val from = if (isUserSender) END else START
        val to = if (isUserSender) START else END
        // The clone carries constraints from any earlier call, so the opposite side must be
        // cleared first; otherwise the views would stay constrained on both sides instead of one.
        val applyConstraintSet = ConstraintSet()
        applyConstraintSet.clone(binding.messageContainer)
        applyConstraintSet.clear(R.id.message_time, to)
        applyConstraintSet.connect(R.id.message_time, from, R.id.message_text, from)
        applyConstraintSet.clear(R.id.message_text, to)
        applyConstraintSet.connect(R.id.message_text, from, PARENT_ID, from)
        applyConstraintSet.clear(R.id.message_type, to)
        applyConstraintSet.connect(R.id.message_type, from, R.id.message_text, from)
        applyConstraintSet.applyTo(binding.messageContainer)
    }

    /**
     * Each child gets a content description built from its own string resource and the list
     * position, so the views in every row can be told apart.
     */
    fun setAutomationKeys(position: Int) {
        binding.messageTime.buildPositionContentDescription(R.string.tda_chat_message_time, position)
        binding.messageType.buildPositionContentDescription(R.string.tda_chat_message_type, position)
        binding.messageText.buildPositionContentDescription(R.string.tda_chat_message_text, position)
        binding.messageTuiSenderIcon.buildPositionContentDescription(
            R.string.tda_chat_message_tui_sender_icon,
            position,
        )
        binding.messageSendingErrorIcon.buildPositionContentDescription(
            R.string.tda_chat_message_sending_error_icon,
            position,
        )
        binding.messageSendingErrorRetry.buildPositionContentDescription(
            R.string.tda_chat_message_sending_error_retry,
            position,
        )
    }

    fun setTime(timeText: String?) {
        binding.messageTime.setTextOrHide(timeText)
    }
    /**
     * Of the three styles, this is the only one that passes a click handler: a tap on the message
     * text calls toRetry.
     */
    fun setUserMessageErrorState(toRetry: () -> Unit) {
        binding.messageType.gone()
        binding.messageTuiSenderIcon.gone()
        binding.messageSendingErrorGroup.show()
        // Only the view tag records the drawable id; no image is set on the icon here.
        binding.messageSendingErrorIcon.tag = R.drawable.ic_information
        setBubbleAppearance(
            messageClickListener = toRetry,
            messageTextColor = R.color.tda_dark_grey,
            messageBackground = R.drawable.tda_chat_user_message_error_background,
        )
        setSenderConstraints(true)
    }
}
