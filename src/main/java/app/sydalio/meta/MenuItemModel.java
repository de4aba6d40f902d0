/*
 * Builds a menu item record from one DOM element's attributes and then expands placeholder titles,
 * so the getters return values that are already resolved.
 */
package app.sydalio.meta;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class MenuItemModel {
    public String titleCondensed;
    public String layoutName;
    public String title;
    public String id;

    /**
     * Matches on the attribute's full node name, so a namespace-prefixed name fills no field.
     * Unknown names are ignored, and missing ones stay null.
     */
    public MenuItemModel(Element e) {
        NamedNodeMap map = e.getAttributes();
        for(int i = 0 ; i < map.getLength() ; ++i) {
            Node node = map.item(i);
            String value = node.getTextContent();
            switch (node.getNodeName()) {
                case "id":
                    id = value;
                    break;
                case "title":
                    title = value;
                    break;
                case "titleCondensed":
                    titleCondensed = value;
                    break;
                case "layoutName":
                    layoutName = value;
                    break;
            }
        }
        // Runs only after every attribute is read, so the result does not depend on attribute
        // order.
        resolveTitles();
    }

    /**
     * Title is resolved before titleCondensed, so a condensed value of $title picks up the
     * resolved title. With id menu_home, title $id and titleCondensed $title, both end up as
     * menu_home. A missing id makes the targets null.
     */
    public final void resolveTitles() {
        if(title != null) {
            switch (title) {
                case "$id":
                    title = id;
                    break;
            }
        }

        if(titleCondensed != null) {
            switch (titleCondensed) {
                case "$title":
                    titleCondensed = title;
                    break;
                case "$id":
                    titleCondensed = id;
                    break;
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleCondensed() {
        return titleCondensed;
    }

    public String toString() {
        return "MenuModel: " +
                "id = " + id +
                "; title = " + title +
                "; titleCondensed = " + titleCondensed +
                "; layoutName = " + layoutName +
                ";"
                ;
    }
}
