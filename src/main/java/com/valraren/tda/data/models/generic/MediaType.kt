package com.valraren.tda.data.models.generic

/**
 * Kinds of media item; the network sends the name as the item's type.
 */
enum class MediaType {
    IMAGE, VIDEO
}
