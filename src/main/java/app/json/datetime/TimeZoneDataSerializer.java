/*
 * Jackson serializer that writes a TimeZoneData as a JSON object, using the field names
 * TimeZoneDataDeserializer reads. noTimezoneData, timezoneName, offset and timeTbdMessage are
 * always written, and the string fields come out as JSON null when they are null. isoDateTime and
 * originalDateTime are left out when absent.
 */
package app.json.datetime;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.valraren.network.serialization.datetime.TimeZoneData;

import java.io.IOException;

import org.joda.time.DateTimeZone;

import org.joda.time.format.ISODateTimeFormat;

public class TimeZoneDataSerializer extends StdSerializer<TimeZoneData> {

    public TimeZoneDataSerializer(final Class<TimeZoneData> t) {
        super(t);
    }

    public TimeZoneDataSerializer() {
        this(null);
    }

    @Override
    public void serialize(
            final TimeZoneData value,
            final JsonGenerator jgen,
            final SerializerProvider provider) throws IOException {

        jgen.writeStartObject();
        jgen.writeBooleanField("noTimezoneData", value.isNoTimezoneData());
        // isoDateTime is printed in the named zone, so both it and the zone name must be set; if
        // only one is set, the field is omitted.
        if (value.getIsoDateTime() != null && value.getTimezoneName() != null) {
            jgen.writeStringField("isoDateTime", ISODateTimeFormat.dateTime()
                    .withOffsetParsed()
                    .withZone(DateTimeZone.forID(value.getTimezoneName()))
                    .print(value.getIsoDateTime()));
        }

        jgen.writeStringField("timezoneName", value.getTimezoneName());
        jgen.writeStringField("offset", value.getOffset());
        jgen.writeStringField("timeTbdMessage", value.getTimeTbdMessage());

        if (value.getOriginalDateTime() != null) {
            // DateTime.toString prints ISO-8601 with the value's own offset, which is the form
            // DateTime.parse reads back on deserialization.
            jgen.writeStringField("originalDateTime", value.getOriginalDateTime().toString());
        }
        jgen.writeEndObject();
    }
}
