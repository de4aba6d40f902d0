/*
 * Jackson deserializer that builds a TimeZoneData from a JSON object with the fields isoDateTime,
 * timezoneName, timeTbdMessage, offset, originalDateTime and noTimezoneData. Date fields are
 * parsed as ISO-8601 first and, if that fails, as epoch milliseconds placed in the named zone. An
 * absent field leaves its setter uncalled, except timeTbdMessage, which always receives a value.
 */
package app.json.datetime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.valraren.network.serialization.datetime.TimeZoneData;

import java.io.IOException;

import org.joda.time.DateTimeZone;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class TimeZoneDataDeserializer extends StdDeserializer<TimeZoneData> {

    public TimeZoneDataDeserializer() {
        this(null);
    }

    public TimeZoneDataDeserializer(final Class<?> vc) {
        super(vc);
    }

    @Override
    public TimeZoneData deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        TimeZoneData timezoneData = new TimeZoneData();
        JsonNode node = jp.getCodec().readTree(jp);

        JsonNode isoDateTimeNode = node.get("isoDateTime");
        JsonNode timezoneNameNode = node.get("timezoneName");
        JsonNode timeTbdMessageNode = node.get("timeTbdMessage");
        JsonNode offsetNode = node.get("offset");
        JsonNode originalDateTimeNode = node.get("originalDateTime");
        JsonNode noTimezoneData = node.get("noTimezoneData");

        // isoDateTime is parsed only when timezoneName is present; without it, the field stays
        // unset.
        DateTime isoDateTime = parseInZone(isoDateTimeNode, timezoneNameNode);
        if (isoDateTime != null) {
            timezoneData.setIsoDateTime(isoDateTime);
        }

        // originalDateTime parses without the zone name, which is needed only for the epoch
        // fallback.
        DateTime originalDateTime = parseIsoDateTime(originalDateTimeNode, timezoneNameNode);
        if (originalDateTime != null) {
            timezoneData.setOriginalDateTime(originalDateTime);
        }

        if (noTimezoneData != null) {
            timezoneData.setNoTimezoneData(noTimezoneData.asBoolean());
        }

        if (timezoneNameNode != null) {
            String timezoneName = timezoneNameNode.asText();
            timezoneData.setTimezoneName(timezoneName);
        }

        if (offsetNode != null) {
            String offset = offsetNode.asText();
            timezoneData.setOffset(offset);
        }

        // A missing node, a JSON null and the literal text "null" all become an empty string,
        // because asText on a JSON null returns "null".
        if (timeTbdMessageNode != null && !timeTbdMessageNode.asText().equals("null")) {
            String timeTbdMessage = timeTbdMessageNode.asText();
            timezoneData.setTimeTbdMessage(timeTbdMessage);
        } else {
            timezoneData.setTimeTbdMessage("");
        }

        return timezoneData;
    }

    /**
     * Parses the node text as epoch milliseconds and moves the result into the named zone; for
     * example, 0 with UTC gives 1970-01-01T00:00Z. Non-numeric text throws NumberFormatException
     * and an unknown zone ID throws IllegalArgumentException, and since the callers invoke this
     * from a catch block, both propagate out of deserialize.
     */
    public final DateTime fromEpochMillis(final JsonNode isoDateTimeNode, final JsonNode timezoneNameNode) {
        return new DateTime(Long.parseLong(isoDateTimeNode.asText())).withZone(DateTimeZone.forID(timezoneNameNode.asText()));
    }

    /**
     * Parses ISO text such as 2020-05-01T10:00:00.000+02:00 and returns that instant expressed in
     * the named zone. Any parse or zone failure falls through to the epoch-millisecond reading.
     */
    public final DateTime parseInZone(final JsonNode isoDateTimeNode, final JsonNode timezoneNameNode) {
        if (isoDateTimeNode == null || isoDateTimeNode.isNull() || timezoneNameNode == null) {
            return null;
        } else {
            try {
                return ISODateTimeFormat.dateTime().withOffsetParsed().withZone(
                        DateTimeZone.forID(timezoneNameNode.asText())).parseDateTime(isoDateTimeNode.asText());
            } catch (Exception e) {
                return fromEpochMillis(isoDateTimeNode, timezoneNameNode);
            }
        }
    }

    /**
     * DateTime.parse keeps the offset written in the text instead of a named zone. When that parse
     * fails, the epoch fallback is used only if a zone name exists; otherwise the result is null.
     */
    public final DateTime parseIsoDateTime(final JsonNode isoDateTimeNode, final JsonNode timezoneNameNode) {
        if (isoDateTimeNode == null || isoDateTimeNode.isNull()) {
            return null;
        } else {
            try {
                return DateTime.parse(isoDateTimeNode.asText());
            } catch (Exception e) {
                return timezoneNameNode != null
                        ? fromEpochMillis(isoDateTimeNode, timezoneNameNode) : null;
            }
        }
    }
}
