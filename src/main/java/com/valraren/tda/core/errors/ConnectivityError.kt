package com.valraren.tda.core.errors

/**
 * The error shown when there is no connection: status -1, the status the app treats as a
 * connection error, with the message as its title.
 */
data class ConnectivityError(val message: String?) : BaseNetworkError {
    override val status: Int
        get() = CONNECTIVITY_ERROR_STATUS

    override val title: String?
        get() = message

    companion object {
        const val CONNECTIVITY_ERROR_STATUS = -1
    }
}
