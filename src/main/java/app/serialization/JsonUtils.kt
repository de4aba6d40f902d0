package app.serialization

import app.json.datetime.TimeZoneDataDeserializer
import app.json.datetime.TimeZoneDataSerializer
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.MapperFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.databind.module.SimpleModule
import com.fasterxml.jackson.module.kotlin.KotlinModule
import com.valraren.network.serialization.datetime.TimeZoneData
import java.io.IOException
import java.io.InputStream
import java.util.TimeZone

/**
 * Convenience methods for converting an object to JSON and vice-versa.
 */
object JsonUtils {

    /**
     * Both mappers are built once, on first use, and share every setting except root unwrapping.
     */
    private val mapper by lazy {
        buildMapper(false)
    }

    private val unwrapRootMapper by lazy {
        buildMapper(true)
    }

    /**
     * With unwrapRoot true, the input must be wrapped in a single property named after the root
     * type.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun <T> readValue(input: InputStream, clazz: Class<T>, unwrapRoot: Boolean = false): T? = getMapperFor(unwrapRoot).readValue(input, clazz)

    /**
     * @param json the json encoded string
     * @param expectedType the expected deserialised Java type
     * @param <T> the expected returned type of the deserialised object
     * @return a deserialised object of type `<T>`
     */
    @JvmStatic
    @Throws(IOException::class)
    fun <T> fromJson(json: String, expectedType: TypeReference<T>): T? {
        // The literal JSON null returns null; malformed input throws.
        return mapper.readValue(json, expectedType)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun <T> fromJsonClass(json: String, expectedType: Class<T>): T? {
        return mapper.readValue(json, expectedType)
    }

    @JvmStatic
    fun getMapperFor(unwrapRoot: Boolean): ObjectMapper {
        return if (unwrapRoot)
            unwrapRootMapper
        else
            mapper
    }

    @JvmStatic
    @Throws(JsonProcessingException::class)
    fun toJson(obj: Any?): String {
        return mapper.writeValueAsString(obj)
    }

    /**
     * Each call returns a new, independent instance.
     */
    fun buildMapper(unwrapRoot: Boolean): ObjectMapper {
        // Enums are written and read through toString(), matching case-insensitively on read, so
        // changing an enum's toString output changes the wire format.
        return ObjectMapper()
                // silently ignore any properties not present in the target object
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // Unwrap single root value
                .configure(DeserializationFeature.UNWRAP_ROOT_VALUE, unwrapRoot)
                .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_ENUMS)
                .enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)
                .enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
                .disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
                .setTimeZone(TimeZone.getDefault()) // So that marking a field as @JsonFormat(shape = JsonFormat.Shape.STRING) returns the date in the default TimeZone
                .also {
                    // Kotlin constructor defaults stand in for keys the JSON leaves out.
                    it.registerModule(KotlinModule())
                    // TimeZoneData is handled only by the serializer pair from
                    // createTimeZoneModule.
                    it.registerModule(createTimeZoneModule())
                }
    }


    fun createTimeZoneModule(): SimpleModule = SimpleModule()
            .addSerializer(TimeZoneData::class.java, TimeZoneDataSerializer())
            .addDeserializer(TimeZoneData::class.java, TimeZoneDataDeserializer())
}
