/*
 * Holds one module's name and version, both empty until SydalioMeta.parseModules sets them from a
 * name:version entry.
 */
package app.sydalio.meta;

/**
 * Model for a single project module
 *
 */

public class ProjectModule {
    public String version = "";
    public String name = "";

    public String toString() {
        return "ProjectModule: " +
                "name = " + name +
                "; version = " + version +
                ";"
                ;
    }
}
