/*
 * Keeps one in-memory promotion that starts with no code. A promotion without a usable code is
 * ignored, so a stored code is never cleared.
 */
package com.valraren.tda.core.promotions

import io.reactivex.Single

internal object PromotionsRepositoryImpl : PromotionRepository {

    private var promotion: Promotion = Promotion()

    override fun setPromotion(promotion: Promotion) {
        if (promotion.hasPromoCode()) {
            this.promotion = promotion
        }
    }

    override fun getPromotion(): Single<Promotion> {
        // Single.just captures the current promotion, so a later setPromotion call won't change a
        // Single that already exists.
        return Single.just(promotion)
    }
}
