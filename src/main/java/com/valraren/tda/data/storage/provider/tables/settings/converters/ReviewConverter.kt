/*
 * Supplies the Review class to the shared object converter, so the settings native_review column
 * can be stored and read.
 */
package com.valraren.tda.data.storage.provider.tables.settings.converters

import com.valraren.network.models.response.settings.Review
import com.valraren.tda.data.storage.provider.room.converters.BaseObjectConverter

class ReviewConverter : BaseObjectConverter<Review>() {

    override fun clazz(): Class<Review> = Review::class.java
}
