/*
 * Declares the getters each call-to-action model exposes, from title and target to layout style
 * and a string header map; Jackson reads JSON into this type through CallToActionDeserializer, and
 * every implementation is Serializable.
 */
package com.valraren.network.models.response.common.cta;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.Map;

import app.serialization.CallToActionDeserializer;

/**
 * Interface to standardize CTA representations.
 */
@JsonDeserialize(using = CallToActionDeserializer.class)
public interface CallToActionInterface extends Serializable {

    String getTitle();

    String getImage();

    String getSubtitle();

    String getTarget();

    Map<String, String> getIabHeaders();

    String getLayoutStyle();

}
