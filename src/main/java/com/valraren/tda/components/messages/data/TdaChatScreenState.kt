/*
 * A closed set of chat screen states. Inactive carries a TdaInactiveState. ReadWrite and ReadOnly
 * each split into with-messages and no-messages cases, and only ReadWrite has an Offline case
 * carrying its UI model. A when expression over these types can therefore be exhaustive without an
 * else branch.
 */
package com.valraren.tda.components.messages.data

import com.valraren.tda.components.messages.uimodels.TdaChatOfflineUiModel

sealed class TdaChatScreenState {

    data class Inactive(
        val tdaInactiveState: TdaInactiveState
    ) : TdaChatScreenState()

    sealed class ReadWrite : TdaChatScreenState() {
        object WithMessages : ReadWrite()
        object NoMessages : ReadWrite()
        data class Offline(
            val offline: TdaChatOfflineUiModel
        ) : ReadWrite()
    }

    sealed class ReadOnly : TdaChatScreenState() {
        object WithMessages : ReadOnly()
        object NoMessages : ReadOnly()
    }
}
