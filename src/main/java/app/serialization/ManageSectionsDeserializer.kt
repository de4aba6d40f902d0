/*
 * A Jackson deserializer that turns one manage-booking section object into a call-to-action, a
 * list or a paragraph. parseSections picks the variant from the first non-null key among cta, list
 * and paragraph. The matching parser then reads its fields from the tree by hand. An object with
 * none of these keys deserializes to null.
 */
package app.serialization

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.network.models.response.booking.manage.common.ManageCtaAction
import com.valraren.network.models.response.booking.manage.common.ManageCtaActionBody
import com.valraren.network.models.response.booking.manage.common.ManageCtaLayout
import com.valraren.network.models.response.booking.manage.common.ManageList
import com.valraren.network.models.response.booking.manage.common.ManageParagraph
import com.valraren.network.models.response.booking.manage.common.ManageSections

/**
 * A special deserializer for the sections of manage booking section mostly for
 * the cta and action payload.
 */
class ManageSectionsDeserializer @JvmOverloads constructor(vc: Class<*>? = null) :
    StdDeserializer<ManageSections>(vc) {
    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): ManageSections? {
        val tree = ObjectMapper().readTree<JsonNode>(p)
        return parseSections(tree)
    }

    private fun parseSections(node: JsonNode?): ManageSections? {
        return node?.run {
            // The order sets priority, so an object holding both cta and list becomes a ManageCta
            // and its list is ignored.
            when {
                hasNonNull("cta") -> {
                    parseCta(get("cta")!!)
                }
                hasNonNull("list") -> {
                    parseList(get("list")!!)
                }
                hasNonNull("paragraph") -> {
                    parseParagraph(get("paragraph")!!)
                }
                else -> {
                    null
                }
            }
        }
    }

    private fun parseCta(node: JsonNode): ManageCta {
        val layoutNode = node.get("layout")
        val actionNode = node.get("action")

        // layout, action and their text fields are required: when one is absent a
        // NullPointerException escapes, while a field set to JSON null reads as the text "null".
        return ManageCta(
            layout = ManageCtaLayout(
                type = layoutNode!!["type"].asText(),
                title = layoutNode["title"].asText()
            ),
            action = ManageCtaAction(
                type = actionNode!!["type"].asText(),
                target = actionNode["target"].asText(),
                method = actionNode["method"].asText(),
                body = parseCtaActionBody(actionNode)
            )
        )
    }

    /**
     * A missing or null body gives null. A body holding bookingNumber gives that number; any other body
     * gives its asText().
     */
    private fun parseCtaActionBody(action: JsonNode): ManageCtaActionBody? {
        val bodyNode = action.get("body")
        return if (bodyNode != null && !bodyNode.isNull) {
            // has is true even for "bookingNumber": null, which yields "null"; a numeric booking
            // number 123 yields "123".
            val payload = if (bodyNode.has("bookingNumber")) {
                // The body is a json object holding the booking number.
                ManageCtaActionBody(bodyNode["bookingNumber"].asText())
            } else {
                // The body is taken as plain text.
                ManageCtaActionBody(bodyNode.asText())
            }

            payload
        } else {
            null
        }
    }

    private fun parseList(node: JsonNode): ManageList {
        // type and entries are required, and each array element becomes its text, so [1, "a"]
        // gives ["1", "a"].
        return ManageList(
            type = node["type"].asText(),
            entriesList = node["entries"].map { it.asText() }
        )
    }

    private fun parseParagraph(node: JsonNode): ManageParagraph {
        // A missing text field throws a NullPointerException, while an explicit null gives "null".
        return ManageParagraph(text = node["text"].asText())
    }
}
