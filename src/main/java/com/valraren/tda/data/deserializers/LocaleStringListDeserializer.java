/*
 * Reads a JSON array of strings and turns each element into localized text by using it as a lookup
 * key in the string provider from ResourcesModule. Any token other than an array start is reported
 * as a wrong-token error.
 */
package com.valraren.tda.data.deserializers;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.valraren.tda.core.di.resources.ResourcesModule;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocaleStringListDeserializer extends JsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(final JsonParser p, final DeserializationContext ctxt) throws IOException {
        if (p.getCurrentToken() != JsonToken.START_ARRAY) {
            // reportWrongTokenException throws; the return is not reached.
            ctxt.reportWrongTokenException(this, JsonToken.START_ARRAY, "Expected String List!");
            return null;
        }

        final List<String> result = new ArrayList<>();
        // Each step advances one token, so the parser ends on END_ARRAY; for example ["a","b"]
        // gives two lookups and a two-element list.
        for (JsonToken token = p.nextToken(); token != JsonToken.END_ARRAY; token = p.nextToken()) {
            final String value = p.getValueAsString();
            result.add(ResourcesModule.provideStringProvider().getString(value));
        }

        return result;
    }

}
