/*
 * Shows an inactive chat from a TdaChatScreenState.Inactive: a title, a subtitle, an image, and an
 * info block whose button opens the reservation details. Any text that setTextOrHide receives
 * empty is hidden rather than left blank. Content descriptions used as automation keys are set
 * once, when the binding is created. After that, setInactiveState can be called again to rebind
 * the view.
 */
package com.valraren.tda.components.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.messages.data.TdaChatScreenState
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.databinding.TdaChatInactiveViewBinding

internal class TdaChatInactiveView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
        : super(context, attrs, defStyleAttr)

    /**
     * Resolved lazily, so the route factory is fetched only on the first button click.
     */
    private val routeFactory: RouteFactory by lazy { RouteModule.provideRouteFactory() }

    /**
     * The apply block runs bindAutomationKeys once, right after inflation, so the keys are in
     * place before any state is bound.
     */
    private val binding = TdaChatInactiveViewBinding.bind(
        LayoutInflater.from(
            context
        ).inflate(R.layout.tda_chat_inactive_view, this, true)
    )
        .apply {
            bindAutomationKeys()
        }

    /**
     * Written as an extension on the binding so it can be called inside the apply block without a
     * receiver.
     */
    private fun TdaChatInactiveViewBinding.bindAutomationKeys() {
        chatInactiveTitle.buildContentDescription(R.string.chat_inactive_title_automation_key)
        chatInactiveSubtitle.buildContentDescription(R.string.chat_inactive_subtitle_automation_key)
        chatInactiveImage.buildContentDescription(R.string.chat_inactive_image_automation_key)
    }

    fun setInactiveState(state: TdaChatScreenState.Inactive) {
        binding.run {
            state.tdaInactiveState.let { inactiveState ->
                chatInactiveTitle.setTextOrHide(inactiveState.title)
                chatInactiveSubtitle.setTextOrHide(inactiveState.subtitle)
                chatInactiveImage.setImageResource(inactiveState.imageSrc)
                // Stores the drawable resource id on the view, because an ImageView does not
                // expose which resource it is showing.
                chatInactiveImage.tag = inactiveState.imageSrc

                chatContactUsContainer.apply {
                    title.setTextOrHide(inactiveState.infoTitle)
                    subTitle.setTextOrHide(inactiveState.infoSubTitle)
                    viewMore.setTextOrHide(inactiveState.infoActionTitle)
                    // The click uses the reservationCode from this state; rebinding with a new
                    // state replaces the listener and its code.
                    viewMore.setThrottledClickListener {
                        routeFactory.launchReservationDetails(inactiveState.reservationCode)
                    }
                }
            }
        }
    }
}
