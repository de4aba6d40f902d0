/*
 * Data-class implementation of UpdateData that works out criticality from its update type.
 */
package com.valraren.tda.core.update

data class UpdateDataImpl(
    val updateType: UpdateType?,
    val isWipeCustomerData: Boolean,
    val code: Int,
    override val title: String?,
    override val subTitle: String?,
    override val link: String?,
    override val ctaLabelUpdate: String?,
    override val ctaLabelLater: String?,
    override var versionWhenReceived: Int?
) : UpdateData {

    /**
     * True only for CRITICAL, so a null updateType counts as not critical.
     */
    override val isCritical: Boolean
        get() = updateType == UpdateType.CRITICAL
}
