/*
 * Captures one preference element's text attributes into public string fields, read once in the
 * constructor and then returned by plain getters. SydalioMeta builds one per Preference element
 * and looks it up by key and layoutName.
 */
package app.sydalio.meta;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class PreferenceModel {
    public String summary;
    public String summaryOn;
    public String summaryOff;
    public String key;
    public String title;
    public String dialogTitle;
    public String dialogMessage;
    public String negativeButtonText;
    public String positiveButtonText;
    public String entries;
    public String switchTextOn;
    public String switchTextOff;
    /**
     * Lets findPreference in SydalioMeta prefer an entry from the same layout before falling back
     * to any entry with the same key.
     */
    public String layoutName;

    /**
     * Any attribute left out stays null. Names are matched on the full node name, so a
     * namespace-prefixed name fills no field, and unknown names are skipped.
     */
    public PreferenceModel(Element e) {
        NamedNodeMap map = e.getAttributes();
        for(int i = 0 ; i < map.getLength() ; ++i) {
            Node n = map.item(i);
            // For an attribute node, getTextContent returns its value.
            String value = n.getTextContent();
            switch (n.getNodeName()) {
                // Both attribute names write the same field, so if an element has both, the one
                // visited later wins. DOM gives a NamedNodeMap no fixed order, so which one that
                // is depends on the parser.
                case "entries":
                case "entryValues":
                    entries = value;
                    break;
                case "summary":
                    summary = value;
                    break;
                case "summaryOn":
                    summaryOn = value;
                    break;
                case "summaryOff":
                    summaryOff = value;
                    break;
                case "dialogMessage":
                    dialogMessage = value;
                    break;
                case "dialogTitle":
                    dialogTitle = value;
                    break;
                case "key":
                    key = value;
                    break;
                case "title":
                    title = value;
                    break;
                case "layoutName":
                    layoutName = value;
                    break;
                case "negativeButtonText":
                    negativeButtonText = value;
                    break;
                case "positiveButtonText":
                    positiveButtonText = value;
                    break;
                case "switchTextOn":
                    switchTextOn = value;
                    break;
                case "switchTextOff":
                    switchTextOff = value;
                    break;
            }
        }
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getEntries() {
        return entries;
    }

    public String getKey() {
        return key;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getPositiveButtonText() {
        return positiveButtonText;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryOff() {
        return summaryOff;
    }

    public String getSummaryOn() {
        return summaryOn;
    }

    public String getSwitchTextOff() {
        return switchTextOff;
    }

    public String getSwitchTextOn() {
        return switchTextOn;
    }

    public String getTitle() {
        return title;
    }
}
