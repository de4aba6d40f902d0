/*
 * A chat message whose natural order is by timestamp, and which maps itself to one of four integer
 * kind constants. Whether it counts as dynamic depends on sentDispatchId, and among dynamic
 * messages the alert flag and category pick the kind. Timestamp and body are var and can change
 * after construction.
 */
package com.valraren.tda.components.messages.data

import java.util.Date

data class TdaMessage(
    val id: String? = null,
    var timestamp: Date = Date(),
    val channel: String? = null,
    val author: String? = null,
    val type: String? = null,
    val alert: Boolean = false,
    val category: String? = null,
    val deliveryStatus: String? = null,
    val sentDispatchId: Int = -1,
    val subject: String? = null,
    val contentType: String? = null,
    var body: String? = null
) : Comparable<TdaMessage> {

    /**
     * Sorting orders messages oldest first. Two messages with equal timestamps compare as 0 even
     * when other fields differ, unlike the data class equals.
     */
    override fun compareTo(other: TdaMessage): Int {
        return timestamp.compareTo(other.timestamp)
    }

    /**
     * Example: sentDispatchId 5, alert false and category "Airport Transfer" give
     * TYPE_TRANSFER_MESSAGE, because contains ignores case. The same message with a null category
     * gives TYPE_OPEN_MESSAGE. With alert true, it gives TYPE_ALERT_MESSAGE whatever the category.
     * With sentDispatchId -1, it gives TYPE_STANDARD_MESSAGE whatever alert is.
     */
    fun getMessageKind(): Int {
        // Only messages with a dispatch id are dynamic; all others are standard.
        val isDynamicMessage = sentDispatchId != -1
        if (isDynamicMessage){
            return when {
                alert -> MessageKind.TYPE_ALERT_MESSAGE
                category.isNullOrEmpty() -> MessageKind.TYPE_OPEN_MESSAGE
                category.contains("transfer", true) -> MessageKind.TYPE_TRANSFER_MESSAGE
                else -> MessageKind.TYPE_OPEN_MESSAGE
            }
        }
        return MessageKind.TYPE_STANDARD_MESSAGE
    }

    companion object {
        object MessageKind {
            const val TYPE_STANDARD_MESSAGE = 0
            const val TYPE_ALERT_MESSAGE = 1
            const val TYPE_TRANSFER_MESSAGE = 2
            const val TYPE_OPEN_MESSAGE = 3
        }
    }
}
