/*
 * Holds a server error as a value that can also be thrown, because it extends Throwable, and
 * serves as both UpdateData and NetworkError. Interface members such as appStoreLink and ctaUrl
 * are computed from the stored fields on each read, not kept as copies. status, headers and
 * versionWhenReceived are var, so they can be set after construction. Because equals and hashCode
 * read those mutable fields, changing them after the model has been put in a hash set or map
 * breaks lookups.
 */
package com.valraren.tda.data.models.error

import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import com.valraren.network.models.response.common.error.ErrorDetails
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.update.UpdateData
import com.valraren.tda.core.update.UpdateType
import kotlin.jvm.JvmStatic
import okhttp3.Headers

/**
 * The model data of a Network Error Object mapped from [com.valraren.network.models.response.common.error.NetworkErrorModel]
 */
data class NetworkErrorModel(
    override var status: Int = 0,
    val updateType: UpdateType? = null,
    override val code: Int = 0,
    override val title: String? = null,
    override val subTitle: String? = null,
    override val link: String? = null,
    val isWipeCustomerData: Boolean = false,
    override val ctaLabelUpdate: String? = null,
    override val ctaLabelLater: String? = null,
    val cta: CallToAction? = null,
    override val ctaLabel: String? = null,
    override val message: String? = null,
    val errorDetails: ErrorDetails? = null,
    var headers: Headers? = null,
    override var versionWhenReceived: Int? = null
) : Throwable(), UpdateData, NetworkError {

        /**
         * Same value as link under the interface's name, so the two can never differ.
         */
        override val appStoreLink: String?
        get() = link

        override val ctaTitle: String?
        get() = cta?.title

        /**
         * Null whenever cta is null, so callers need no separate check for a missing call to
         * action.
         */
        override val ctaUrl: String?
        get() = cta?.target

        /**
         * Only an exact 404 counts; the default status of 0 makes neither isNotFound nor
         * isNotModified true.
         */
        override val isNotFound: Boolean
        get() = status == 404

        override val isNotModified: Boolean
            get() = status == 304

        /**
         * returns true if no version was recorded or the user is still using version v1208103
         */
        fun isUserStillOnOldVersion(): Boolean {
            // A model that was never stamped with a version counts as old, the same as the fixed
            // build number; for example, 1208104 returns false.
            return if (this.versionWhenReceived == null ||
                    versionWhenReceived == 1208103
                ) {
                    return true
                } else {
                    return false
                }
            }

        companion object {

            /**
             * creates a NetworkErrorModel for an unknown error
             */
            @JvmStatic
            fun errorUnknown(): NetworkErrorModel {
                // -2 lies outside HTTP status codes and marks the unknown case; every other field
                // keeps its default, so isEmpty is true for this model.
                return NetworkErrorModel(
                    status = -2,
                    code = -2
                )
            }
        }

        /**
         * True as soon as any one part is missing; for example, CRITICAL with title "X" and an
         * empty link still gives true.
         */
        val isEmpty: Boolean
        get() = updateType == null || updateType.name.isEmpty() ||
                title.isNullOrEmpty() || link.isNullOrEmpty()

        /**
         * Identity comparison works because enum constants are singletons; OPTIONAL or null gives
         * false.
         */
        override val isCritical: Boolean
            get() = updateType === UpdateType.CRITICAL

        // errorDetails takes no part in equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkErrorModel) return false
            // headers and versionWhenReceived take part even though the DTO mapper never fills
            // them, so two models built from the same DTO differ once either is set.
            return status == other.status &&
                    updateType == other.updateType &&
                    code == other.code &&
                    title == other.title &&
                    subTitle == other.subTitle &&
                    link == other.link &&
                    isWipeCustomerData == other.isWipeCustomerData &&
                    ctaLabelUpdate == other.ctaLabelUpdate &&
                    ctaLabelLater == other.ctaLabelLater &&
                    cta == other.cta &&
                    ctaLabel == other.ctaLabel &&
                    message == other.message &&
                    versionWhenReceived == other.versionWhenReceived &&
                    headers == other.headers
        }

        override fun hashCode(): Int {
            // Folds the same fields as equals, in the same order, with the usual 31 multiplier, so
            // equal models always hash alike.
            var result = status
            result = 31 * result + (updateType?.hashCode() ?: 0)
            result = 31 * result + code
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + isWipeCustomerData.hashCode()
            result = 31 * result + (ctaLabelUpdate?.hashCode() ?: 0)
            result = 31 * result + (ctaLabelLater?.hashCode() ?: 0)
            result = 31 * result + (cta?.hashCode() ?: 0)
            result = 31 * result + (ctaLabel?.hashCode() ?: 0)
            result = 31 * result + (message?.hashCode() ?: 0)
            // The Int serves as its own hash, so null and 0 contribute the same value.
            result = 31 * result + (versionWhenReceived ?: 0)
            result = 31 * result + (headers?.hashCode() ?: 0)
            return result
        }
    }
