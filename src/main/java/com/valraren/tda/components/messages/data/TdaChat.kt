/*
 * Groups what the chat screen shows: the SMS number, which defaults to empty, the screen state,
 * the list of message view models and a holiday flag.
 */
package com.valraren.tda.components.messages.data

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class TdaChat(
    val smsNumber: String = "",
    val state: TdaChatScreenState,
    val messageUiItems: List<BaseViewModel>,
    val isOnHoliday: Boolean
)
