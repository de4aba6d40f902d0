/*
 * Binds a countdown highlight card to views already inflated in the item layout. It gives the
 * share button, text and countdown a content description indexed by position. On bind it pushes
 * the model's date, text and share text into those views. Share taps pass through an RxBinding
 * click stream throttled by a resource-defined window, and they reach the listener only when it is
 * a HomeCardInteractionListener.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.annotation.SuppressLint
import android.view.View
import com.sydalio.android.Sydalio
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.components.highlights.viewmodels.CountDownCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HightlightsViewHolderCountdownBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CountdownCardViewHolder(view: View) :
    BaseCardViewHolder<CountDownCardUIModel>(view) {
    /**
     * The binding is created once per holder from itemView, so every later bind reuses the same
     * view references.
     */
    private val countdownBinding = HightlightsViewHolderCountdownBinding.bind(itemView)

    /**
     * Each description comes from getIndexedString with the adapter position, so every card in the
     * list gets its own automation key.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        countdownBinding.apply {
            share.contentDescription = getIndexedString(R.string.home_cards_countdown_share, position)
            text.contentDescription = getIndexedString(R.string.home_cards_countdown_text, position)
            countdown.contentDescription = getIndexedString(R.string.home_cards_countdown_countdown, position)
        }
    }

    @SuppressLint("CheckResult")
    override fun bindModel(model: CountDownCardUIModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)

        // A null date skips setDate entirely, so the countdown view keeps whatever state it
        // already had.
        model.date?.let {
            countdownBinding.countdown.setDate(it)
        }
        bindText(model)
        // ignore repeated taps on share within the standard debounce window
        countdownBinding.share.clicks().throttleFirst(
            itemView.context.resources.getInteger(
                R.integer.standard_debounce
            ).toLong(),
            TimeUnit.MILLISECONDS,
            AndroidSchedulers.mainThread()
        ).subscribe {
            (listener as? HomeCardInteractionListener)?.onCardViewClick(model, itemView)
        }
        Sydalio.setTextValue(countdownBinding.shareText, model.shareText)
    }

    private fun bindText(model: CountDownCardUIModel) {
        countdownBinding.text.setTextOrHide(model.text)
    }
}
