/*
 * Collects metadata from every asset whose name ends in sydalio_meta.xml into one shared object.
 * loadMeta must run before the lookups. It lists the asset root, parses each matching file with
 * the JDK DOM parser and passes the root's children to parseNodes, which merges them into the sets
 * and lists. findMenuItem and findPreference then scan those lists in insertion order, preferring
 * a match in the given layout.
 */
package app.sydalio.meta;

import android.content.Context;

import app.screenshots.DeviceInfo;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Contains data read from the sydalio_meta.xml assets: allowed strings, plugin versions, package name, menus & preferences
 */
public class SydalioMeta {

    public Set<String> allowStrings;
    /**
     * ProjectModule does not override equals or hashCode, so this set compares by identity and
     * keeps repeated name and version pairs from several files.
     */
    public Set<ProjectModule> projectModules;
    public String packageName;
    public ArrayList<MenuItemModel> menus;
    public ArrayList<PreferenceModel> preferences;
    /**
     * Becomes true as soon as a matching asset name is seen, even if parsing that file then fails.
     */
    public boolean metaFound;

    public SydalioMeta() {
        allowStrings = new HashSet<>();
        projectModules = new HashSet<>();
        menus = new ArrayList<>();
        preferences = new ArrayList<>();
        metaFound = false;
    }

    public MenuItemModel findMenuItemById(String id) {
        return findMenuItem(null, id);
    }

    /**
     * Searches in two passes: first for an item with both the layout and the id, then for the
     * first item with the id alone. For layout main and id save, an item in layout main wins over
     * an earlier one in another layout. id must be non-null whenever menus is non-empty, since
     * equals is called on it.
     */
    public MenuItemModel findMenuItem(String layoutName, String id) {
        if(layoutName != null) {
            for(MenuItemModel model : menus) {
                if(layoutName.equals(model.getLayoutName()) && id.equals(model.getId()))
                    return model;
            }
        }
        for(MenuItemModel model : menus) {
            if(id.equals(model.getId()))
                return model;
        }
        return null;
    }

    public Set<String> getAllowStrings() {
        return allowStrings;
    }

    public void loadMeta(Context context) {
        try {
            // Lists only the top level of the assets folder, so a meta file inside a subfolder is
            // not seen.
            String[] files = context.getAssets().list("");

            if (files == null) {
                if(DeviceInfo.isReactNative() || DeviceInfo.isFlutter())
                    Logger.logWarn("Error 300 - No sydalio_meta.xml found. If your app is vanilla react native or flutter you can ignore this message else you need to use the Sydalio Plugin.");
                else
                    Logger.logError("Error 300 - No sydalio_meta.xml found. Are you using the Sydalio Plugin?");
                return;
            }

            for (String file : files) {

                // Any asset ending in sydalio_meta.xml is parsed, not only the exact name. All of
                // them merge into the same collections.
                if (file.endsWith("sydalio_meta.xml")) {

                    // the file named exactly sydalio_meta.xml is the default one
                    boolean isDefault = file.equals("sydalio_meta.xml");

                    metaFound = true;

                    Logger.logInfo("sydalio_meta found : " + file);

                    // Read the meta file from the assets
                    DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    Document document;
                    // The stream is closed by try-with-resources before the DOM is walked.
                    try (InputStream in = context.getAssets().open(file)) {
                        document = docBuilder.parse(in);
                    }
                    // normalize text representation
                    document.getDocumentElement().normalize();

                    NodeList list = document.getDocumentElement().getChildNodes();

                    // Only direct children of the root element are read; deeper elements are not
                    // visited.
                    parseNodes(list, isDefault);

                }
            }

        } catch (Exception e) {
            // One failure ends the loop, so later files are skipped while data already merged from
            // earlier files stays.
            Logger.logError("Error 301 - Parsing of sydalio_meta.xml failed. Please clean and build your project again.");
        }

        // These checks run even after a failure, warning once for each piece still missing.
        if(allowStrings == null || allowStrings.size() <= 0) {
            Logger.logWarn("%s not found! Is the sydalio plugin running correctly?", "allow strings");
        }

        if(projectModules == null || projectModules.size() <= 0) {
            Logger.logWarn("%s not found! Is the sydalio plugin running correctly?", "plugin versions");
        }

        if(packageName == null) {
            Logger.logWarn("%s not found! Is the sydalio plugin running correctly?", "package name");
        }

    }

    public final void parseNodes(NodeList list, boolean isDefault) {
        for (int i = 0; i < list.getLength(); ++i) {
            Node node = list.item(i);

            // Text and comment nodes between elements are skipped, which also lets the Element
            // casts below hold.
            if(node.getNodeType() != Node.ELEMENT_NODE) {
                continue;
            }

            switch (node.getNodeName()) {
                case "AllowStrings":
                    // Values are split on commas without trimming, so "a, b" stores "a" and " b".
                    allowStrings.addAll(Arrays.asList(node.getTextContent().split(",")));
                    break;
                case "PluginVersion":
                    projectModules.addAll(Arrays.asList(parseModules(node.getTextContent())));
                    break;
                case "PackageName":
                    // Only the file named exactly sydalio_meta.xml may set the package name.
                    if(isDefault) {
                        packageName = node.getTextContent();
                    }
                    break;
                case "Menu":
                    menus.add(new MenuItemModel((Element) node));
                    break;
                case "Preference":
                    preferences.add(new PreferenceModel((Element) node));
                    break;

            }
        }
    }

    /**
     * Unlike findMenuItem, a null layoutName returns null instead of falling back to a key-only
     * search.
     */
    public PreferenceModel findPreference(String layoutName, String key) {
        if (layoutName == null || key == null)
            return null;

        for (PreferenceModel preferenceModel : preferences) {
            if (layoutName.equals(preferenceModel.getLayoutName()) && key.equals(preferenceModel.getKey()))
                return preferenceModel;
        }

        for (PreferenceModel preferenceModel : preferences) {
            if (key.equals(preferenceModel.getKey())) {
                return preferenceModel;
            }
        }

        return null;
    }

    public Set<ProjectModule> getProjectModules() {
        return projectModules;
    }

    /**
     * Each comma-separated entry is split at its first colon: "core:1.2" gives name core and
     * version 1.2, and "a:b:c" gives name a and version b:c. An entry with no colon makes
     * substring throw, which the catch in loadMeta reports as Error 301.
     */
    public final ProjectModule[] parseModules(String modules) {
        String[] modulesArray = modules.split(",");
        ArrayList<ProjectModule> moduleList = new ArrayList<ProjectModule>();
        for (String module : modulesArray) {
            ProjectModule parsedModule = new ProjectModule();
            parsedModule.name = module.substring(0, module.indexOf(":"));
            parsedModule.version = module.substring(module.indexOf(":") + 1, module.length());
            moduleList.add(parsedModule);
        }
        return moduleList.toArray(new ProjectModule[0]);
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isMetaFound() {
        return metaFound;
    }

    public String toString() {
        return "SydalioMeta : " +
                "allowStrings: " + allowStrings.size() +
                "; modules : " + projectModules.size() +
                " package name : " + packageName +
                ";"
                ;
    }
}
