/*
 * Hands out the single PromotionsRepositoryImpl object, so every caller shares one stored
 * promotion.
 */
package com.valraren.tda.core.promotions

internal object PromotionsModule {
    fun providePromotionRepository(): PromotionRepository = PromotionsRepositoryImpl
}
