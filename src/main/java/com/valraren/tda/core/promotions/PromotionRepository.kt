/*
 * Contract for storing a promotion and reading it back as an RxJava Single.
 */
package com.valraren.tda.core.promotions

import io.reactivex.Single

interface PromotionRepository {
    fun setPromotion(promotion: Promotion)
    fun getPromotion(): Single<Promotion>
}
