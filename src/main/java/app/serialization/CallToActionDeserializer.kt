/*
 * A Jackson deserializer that turns a call-to-action JSON object into either a rich or a simple
 * call-to-action. deserialize reads the whole object into a tree, and parseCallToAction picks the
 * variant by which keys are present. The rich parser hands its layout and action sub-objects to
 * JsonUtils. The simple parser reads flat text fields by hand.
 */
package app.serialization

import app.system.DependencyLocator
import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.cta.richcta.Action
import com.valraren.network.models.response.common.cta.richcta.Layout
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.network.models.response.common.cta.simplecta.CallToAction
import java.io.IOException

/**
 * Deserializer for both the rich CTA and the simple CTA.
 */
class CallToActionDeserializer @JvmOverloads constructor(vc: Class<*>? = null) : StdDeserializer<CallToActionInterface>(vc) {

    companion object {
        private val TAG: String = CallToActionDeserializer::class.java.simpleName
    }

    override fun deserialize(p: JsonParser?, ctxt: DeserializationContext?): CallToActionInterface? {
        val tree = ObjectMapper().readTree<JsonNode>(p)
        return parseCallToAction(tree)
    }

    private fun parseCallToAction(node: JsonNode): CallToActionInterface? {
        val layoutNode = node.get("layout")
        val actionNode = node.get("action")
        // A key that is present with an explicit JSON null still counts, because get returns a
        // NullNode rather than null. So {"layout": null} is parsed as rich, and the literal "null"
        // text then maps to a null layout.
        return if (layoutNode != null || actionNode != null) {
            parseRichCallToAction(node)
        } else {
            parseSimpleCallToAction(node)
        }
    }

    private fun parseRichCallToAction(node: JsonNode): RichCallToAction? {
        val layoutNode = node.get("layout")
        val actionNode = node.get("action")
        return try {
            RichCallToAction(
                    if (layoutNode != null) JsonUtils.fromJsonClass(layoutNode.toString(), Layout::class.java) else null,
                    if (actionNode != null) JsonUtils.fromJsonClass(actionNode.toString(), Action::class.java) else null)
        } catch (e: IOException) {
            // Any IOException, Jackson parse errors included, is logged, and the whole rich
            // call-to-action becomes null rather than failing the enclosing parse.
            DependencyLocator.logger.logError(TAG, e)
            null
        }
    }

    private fun parseSimpleCallToAction(node: JsonNode): CallToAction {
        // Arguments are positional, so their order must match CallToAction's constructor: icon,
        // type, target, title, subtitle, image, brandLogo, setCookie. A missing or null target or
        // title falls back to an empty string, and the other text fields become null. setCookie is
        // true only when it is present, not null and asBoolean holds, as for true or 1, while
        // "yes" gives false.
        return CallToAction(
                if (node["icon"] != null
                        && !node["icon"].isNull) {
                    // asText also accepts non-string values, so a numeric icon 5 yields "5".
                    node.get("icon")
                            .asText()
                } else {
                    null
                },
                if (node["type"] != null
                        && !node["type"].isNull) {
                    node.get("type").asText()
                } else {
                    null
                },
                if (node["target"] != null
                        && !node["target"].isNull) {
                    node.get("target").asText()
                } else {
                    ""
                }, if (node["title"] != null
                        && !node["title"].isNull) {
                    node.get("title").asText()
                } else {
                    ""
                }, if (node["subtitle"] != null
                        && !node["subtitle"].isNull) {
                    node.get("subtitle").asText()
                } else {
                    null
                }, if (node["image"] != null
                        && !node["image"].isNull) {
                    node.get("image").asText()
                } else {
                    null
                }, if (node["brandLogo"] != null
                        && !node["brandLogo"].isNull) {
                    node.get("brandLogo").asText()
                } else {
                    null
                }, node["setCookie"] != null
                && !node["setCookie"].isNull
                && node["setCookie"]
            .asBoolean())
    }
}
