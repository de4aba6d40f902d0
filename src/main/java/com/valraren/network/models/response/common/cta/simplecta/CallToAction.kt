/*
 * Maps a navigational call to action from JSON and serves CallToActionInterface from its own
 * fields. Target and title can be replaced through setters after parsing, while the other fields
 * stay fixed. NON_NULL leaves null fields out when the object is written back to JSON.
 */
package com.valraren.network.models.response.common.cta.simplecta

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.common.cta.CallToActionInterface

/**
 *
 * CallToAction class has only navigational call to actions
 * the layoutStyle is always navigational
 *
 */

data class CallToAction(
    @JsonProperty("icon")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val icon: String? = null,

    @JsonProperty("type")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val type: String? = null,

    @JsonProperty("target")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private var target: String? = null,

    @JsonProperty("title")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private var title: String? = null,

    @JsonProperty("subtitle")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private val subtitle: String? = null,

    @JsonProperty("image")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private val image: String? = null,

    @JsonProperty("brandLogo")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    val brandLogo: String? = null,

    @JsonProperty("setCookie")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private val setCookie: Boolean? = null

) : CallToActionInterface {

    override fun getTarget(): String? {
        return target
    }

    /**
     * Replaces the parsed target, so later getTarget calls return the new value.
     */
    fun setTarget(target: String?) {
        this.target = target
    }

    override fun getTitle(): String? {
        return title
    }

    /**
     * Replaces the parsed title, so later getTitle calls return the new value.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    override fun getSubtitle(): String? {
        return subtitle
    }

    override fun getImage(): String? {
        return image
    }

    override fun getLayoutStyle(): String {
        return "navigational"
    }

    /**
     * Each call returns a new empty map, so entries a caller adds are not kept for later calls.
     */
    override fun getIabHeaders(): MutableMap<String, String> {
        //the headers are empty initially.
        return HashMap()
    }
}
