/*
 * Contract for an update prompt: whether it is critical, its texts, link, button labels and a
 * settable version stamp.
 */
package com.valraren.tda.core.update

interface UpdateData {
    var versionWhenReceived: Int?
    val isCritical: Boolean
    val title: String?
    val subTitle: String?
    val link: String?
    val ctaLabelUpdate: String?
    val ctaLabelLater: String?
}
