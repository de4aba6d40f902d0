/*
 * Wraps SmsAssistantFragmentBinding.bind as a (View) -> binding function for
 * SmsAssistantFragment's viewBinding delegate.
 */
package com.valraren.tda.components.account.fragments

import android.view.View
import com.valraren.tda.databinding.SmsAssistantFragmentBinding

object SmsAssistantFragmentBinder : (View) -> SmsAssistantFragmentBinding {
    override fun invoke(view: View): SmsAssistantFragmentBinding {
        return SmsAssistantFragmentBinding.bind(view)
    }
}
