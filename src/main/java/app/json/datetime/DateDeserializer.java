/*
 * Jackson deserializer that reads a JSON value as text and parses it into a Date with the default
 * date utilities. Both FORMAT_ZONE_HOMECARDS_TIMESTAMP and FORMAT_ZONE_TIMESTAMP are always
 * attempted, and the first takes priority.
 */
package app.json.datetime;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.valraren.utils.date.TuiDateFormat;

import java.io.IOException;
import java.util.Date;

import app.util.date.DateUtilsHolder;
import org.jetbrains.annotations.Nullable;

public class DateDeserializer extends StdDeserializer<Date> {

    public DateDeserializer() {
        this(null);
    }

    public DateDeserializer(final Class<?> vc) {
        super(vc);
    }

    @Nullable
    @Override
    public Date deserialize(final JsonParser jsonparser,
                            final DeserializationContext context) throws IOException {

        // The whole node is read so that any JSON type can be turned into text with asText.
        final JsonNode node = jsonparser.getCodec().readTree(jsonparser);
        String date = node.asText();
        Date result = DateUtilsHolder.getDefault().parseDate(date, TuiDateFormat.FORMAT_ZONE_HOMECARDS_TIMESTAMP);
        date = node.asText();
        final Date result2 = DateUtilsHolder.getDefault().parseDate(date, TuiDateFormat.FORMAT_ZONE_TIMESTAMP);

        // The first format's result wins when it is non-null; otherwise the second result is
        // returned, and it may itself be null.
        return result == null ? result2 : result;
    }
}
