/*
 * Prepares the build folder before compilation. main first sets base and build, the roots the
 * steps resolve their paths against, then calls the steps in an order they depend on. AARs are
 * unpacked before linkTree mirrors their classes, and linkTree empties test-classes before
 * writeTestConfig writes into it. runAapt writes R.java and R.txt before runMarketAapt compares
 * with that R.txt and writeRClasses reads both. The source copy, each AAR unpack and the unshading
 * skip work that their existing output already covers, so repeated runs stay quick.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.commons.ClassRemapper;
import jdk.internal.org.objectweb.asm.commons.Remapper;

/**
 * Build step run by Maven (exec-maven-plugin, JDK single-file launch) before compiling:
 * 1. copies the sources to compile (src/main/java + stubs/src/main/java, less the files named in pending.txt)
 *    into target/filtered-src, the build's source root;
 * 2. unpacks the AAR dependencies listed by maven-dependency-plugin: classes.jar (and libs/*.jar) into
 *    target/aar-classes (main) or target/aar-test-classes (test), res/ into target/aar/<artifact>/res, then empties
 *    target/classes and target/test-classes and links the AAR classes into them (compilers and Surefire put these
 *    output folders first on their class paths; emptying them leaves no class of a source now on pending.txt);
 * 3. runs Debian's aapt over the app's res and the AARs' res, writing R.java for the app package, for the
 *    app's other R packages and a slim R.java for each AAR package, and target/resources.ap_ (for the market the
 *    system property "market" names, when set: app_config_scheme set to it, all else and R's ids unchanged);
 *    for each market "test.markets" names (colon separated), target/resources-<market>.ap_ likewise, for the
 *    tests that start the app in that market (testing/MarketRunner);
 * 4. writes Robolectric's test_config.properties;
 * 5. turns the kotlin-parcelize-compiler jar, which Maven Central serves for the shaded (embeddable) compiler, into
 *    one for the unshaded kotlin-compiler that kotlin-maven-plugin runs (target/kotlin-plugins/parcelize-unshaded.jar).
 * Arguments: basedir builddir framework-res.apk appPackage extraPackages(colon separated)
 * System properties: market, test.markets (colon separated); either may be empty.
 */
public class Prep {
    /**
     * Absolute roots of the project and of the build output, set from the first two arguments and
     * read by the steps main calls.
     */
    static Path base, build;

    public static void main(String[] a) throws Exception {
        base = Paths.get(a[0]).toAbsolutePath();
        build = Paths.get(a[1]).toAbsolutePath();
        String frameworkApk = a[2], appPackage = a[3];
        // Without a fifth argument no extra R package is written; "a.b:c.d" gives two packages,
        // each receiving a copy of the app's R.
        List<String> extraPackages = a.length > 4 ? Arrays.asList(a[4].split(":")) : List.of();
        filterSources();
        List<Path> mainAars = listAars(build.resolve("aar-main.txt"));
        List<Path> testAars = listAars(build.resolve("aar-test.txt"));
        List<Path> resDirs = new ArrayList<>();
        // Keyed by unpack folder, in the order of aar-main.txt; two AARs declaring one package
        // both stay and are merged later in writeRClasses.
        Map<Path, String> aarPackages = new LinkedHashMap<>();
        for (Path aar : mainAars) {
            Path dir = unpack(aar, build.resolve("aar"), build.resolve("aar-classes"));
            Path res = dir.resolve("res");
            // A res folder left empty, for example after its version folders were removed during
            // unpack, is not passed to aapt.
            if (Files.isDirectory(res)) try (var s = Files.list(res)) { if (s.findAny().isPresent()) resDirs.add(res); }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) aarPackages.put(dir, pkg);
        }
        // Test AARs contribute classes only; their res and manifest packages reach neither aapt
        // nor the R classes.
        for (Path aar : testAars) unpack(aar, build.resolve("aar-test"), build.resolve("aar-test-classes"));
        // These run after every unpack so the links cover all AAR classes; they also remove any
        // classes compiled before.
        linkTree(build.resolve("aar-classes"), build.resolve("classes"));
        linkTree(build.resolve("aar-test-classes"), build.resolve("test-classes"));
        runAapt(frameworkApk, resDirs, System.getProperty("market", ""));
        // An unset property gives one empty string, which isBlank skips; "a: b" yields the markets
        // a and b.
        for (String market : System.getProperty("test.markets", "").split(":"))
            if (!market.isBlank()) runMarketAapt(frameworkApk, resDirs, market.trim());
        writeRClasses(appPackage, extraPackages, aarPackages);
        writeTestConfig(appPackage);
        unshade(build.resolve("kotlin-plugins/parcelize.jar"), build.resolve("kotlin-plugins/parcelize-unshaded.jar"));
    }

    // ---- 1. sources
    static void filterSources() throws IOException {
        // pending.txt lists paths relative to base, such as src/main/java/x/Y.kt; blank lines and
        // lines beginning with # are skipped, and the rest are trimmed before matching.
        Set<String> pending = new HashSet<>();
        Path list = base.resolve("pending.txt");
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) if (!l.isBlank() && !l.startsWith("#")) pending.add(l.trim());
        Path out = build.resolve("filtered-src");
        Set<Path> wanted = new HashSet<>();
        for (String root : new String[]{"src/main/java", "stubs/src/main/java"}) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (var s = Files.walk(r)) {
                for (Path p : (Iterable<Path>) s::iterator) {
                    if (!Files.isRegularFile(p)) continue;
                    String rel = base.relativize(p).toString();
                    String name = p.getFileName().toString();
                    // Only .kt and .java files are copied; resources or other files under the
                    // source roots never reach filtered-src.
                    if (pending.contains(rel) || !(name.endsWith(".kt") || name.endsWith(".java"))) continue;
                    // Both roots map into one output tree, so a file at the same relative path in
                    // both lands on one destination; the stubs root is walked second and replaces
                    // the first copy unless size and time happen to match.
                    Path dest = out.resolve(r.relativize(p).toString());
                    wanted.add(dest);
                    // Size plus modification time decide whether the copy is current;
                    // COPY_ATTRIBUTES below keeps the source's time on the copy so the next run
                    // sees a match.
                    if (Files.exists(dest) && Files.size(dest) == Files.size(p)
                            && Files.getLastModifiedTime(dest).equals(Files.getLastModifiedTime(p))) continue;
                    Files.createDirectories(dest.getParent());
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // Removes every file not produced this run, such as one just listed in pending.txt or
        // deleted from the sources; emptied directories stay.
        if (Files.isDirectory(out))
            try (var s = Files.walk(out)) {
                for (Path p : (Iterable<Path>) s::iterator) if (Files.isRegularFile(p) && !wanted.contains(p)) Files.delete(p);
            }
    }

    // ---- 2. AARs
    static List<Path> listAars(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        // A missing list gives no AARs; the file holds one class path joined with the platform
        // path separator, and only entries ending in .aar are kept.
        for (String s : Files.readString(file).trim().split(File.pathSeparator))
            if (s.endsWith(".aar")) out.add(Paths.get(s));
        return out;
    }

    static String artifactId(Path aar) {
        // ~/.m2/repository/<group path>/<artifactId>/<version>/<artifactId>-<version>.aar -> group.artifactId
        Path artifactDir = aar.getParent().getParent();
        String group = "";
        // Example: .../repository/com/foo/bar/1.0/bar-1.0.aar gives artifactDir bar; the loop
        // prepends foo and then com while climbing to repository, so the result is com.foo.bar.
        for (Path p = artifactDir.getParent(); p != null && !p.getFileName().toString().equals("repository"); p = p.getParent())
            group = p.getFileName() + (group.isEmpty() ? "" : "." + group);
        return group + "." + artifactDir.getFileName();
    }

    static Path unpack(Path aar, Path aarRoot, Path classesDir) throws IOException {
        // One folder per group and artifact, so a new version of an AAR reuses and rebuilds the
        // same folder.
        Path dir = aarRoot.resolve(artifactId(aar));
        Path stamp = dir.resolve(".stamp");
        String id = aar + " -> " + classesDir;
        // The stamp holds the AAR path and the classes target; an unchanged pair means the earlier
        // unpack completed and is reused.
        if (Files.exists(stamp) && Files.readString(stamp).equals(id)) return dir;
        if (Files.exists(dir)) deleteTree(dir);
        Files.createDirectories(dir);
        unzip(Files.newInputStream(aar), dir, null);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) try (var s = Files.list(libs)) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        // Each jar has its own META-INF/MANIFEST.MF, so that entry is skipped; the other entries
        // of all jars merge into one classes folder, a later jar replacing a same-named file.
        for (Path j : jars) unzip(Files.newInputStream(j), classesDir, n -> !n.equals("META-INF/MANIFEST.MF"));
        if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
        // Written last, so an unpack that stops midway leaves no stamp and is redone on the next
        // run.
        Files.writeString(stamp, id);
        return dir;
    }

    static void linkTree(Path from, Path to) throws IOException {
        // Emptying the target first means it ends up holding only the files of from, nothing
        // compiled earlier.
        if (Files.exists(to)) deleteTree(to);
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (var s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path d = to.resolve(from.relativize(p).toString());
                // Hard links share the file's data without copying; they require from and to on
                // one file system.
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else Files.createLink(d, p);
            }
        }
    }

    interface NameFilter { boolean ok(String name); }

    static void unzip(InputStream in, Path dest, NameFilter filter) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (filter != null && !filter.ok(e.getName()))) continue;
                Path p = dest.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves dest, like ../x, is skipped rather than
                // written outside it.
                if (!p.startsWith(dest)) continue;
                Files.createDirectories(p.getParent());
                // Copying from the ZipInputStream reads only the current entry's bytes.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        try (var s = Files.walk(dir)) {
            List<Path> all = new ArrayList<>();
            s.forEach(all::add);
            // Files.walk lists a directory before its contents; reversed, each directory is
            // deleted after everything inside it, since a non-empty one can't be deleted.
            Collections.reverse(all);
            for (Path p : all) Files.delete(p);
        }
    }

    /**
     * Used in values folders: <id name="a"/> becomes <item type="id" name="a"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Drops format from an attr whose android: name comes before format; the next pattern covers
     * format written first.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\s+[^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");
    static final Pattern ANDROID_ATTR_FORMAT2 = Pattern.compile("(<attr\\s+)format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")");
    /**
     * Example: <dimen name="w">50%</dimen> becomes an item of type dimen with format fraction
     * holding 50%.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">([^<]*%)</dimen>");
    /**
     * Matches folder names with an API qualifier: values-night-v31 gives 31 and values-v29 gives
     * 29; names without -vN don't match.
     */
    static final Pattern QUALIFIED_API = Pattern.compile(".*-v(\\d+)(-.*)?$");

    /** Rewrites what aapt 1 (Android 10) rejects in newer AAR resources; each rewrite keeps the meaning. */
    static void fixRes(Path res) throws IOException {
        List<Path> dirs = new ArrayList<>();
        try (var s = Files.list(res)) { s.forEach(dirs::add); }
        for (Path d : dirs) {
            Matcher m = QUALIFIED_API.matcher(d.getFileName().toString());
            // A folder for API 30 or above is removed entirely, so its resources reach neither
            // aapt nor R.
            if (m.matches() && Integer.parseInt(m.group(1)) > 29) { deleteTree(d); continue; }
            boolean values = d.getFileName().toString().startsWith("values");
            try (var s = Files.list(d)) {
                for (Path f : (Iterable<Path>) s::iterator) {
                    if (!f.toString().endsWith(".xml")) continue;
                    String x = Files.readString(f), y = x;
                    if (values) {
                        y = ID_TAG.matcher(y).replaceAll("<item type=\"id\" name=\"$1\"/>");
                        y = ANDROID_ATTR_FORMAT.matcher(y).replaceAll("$1");
                        y = ANDROID_ATTR_FORMAT2.matcher(y).replaceAll("$1$2");
                        y = PERCENT_DIMEN.matcher(y).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
                    } else {
                        // Outside values folders, layouts and similar files get @id/ references
                        // turned into @+id/, which declares the id where no values file does.
                        y = y.replace("\"@id/", "\"@+id/");
                    }
                    if (!y.equals(x)) Files.writeString(f, y);
                }
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The first package attribute anywhere in the manifest text; no manifest or no match gives
        // null.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---- 3. aapt and R
    static void runAapt(String frameworkApk, List<Path> aarRes, String market) throws Exception {
        Path gen = build.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // R.java goes to generated-sources/r and R.txt to the build root, where runMarketAapt and
        // writeRClasses read it.
        aapt(frameworkApk, aarRes, market, build.resolve("resources.ap_"), gen, build);
    }

    /**
     * target/resources-<market>.ap_: the app's resources with app_config_scheme set to [market]. Its R.txt
     * (aapt writes one only beside R.java, so both go to a scratch folder) must equal the build's.
     */
    static void runMarketAapt(String frameworkApk, List<Path> aarRes, String market) throws Exception {
        Path scratch = build.resolve("markets/" + market);
        aapt(frameworkApk, aarRes, market, build.resolve("resources-" + market + ".ap_"), scratch.resolve("r"), scratch);
        // Identical text means every symbol got the same id, so R compiled from the main run fits
        // this apk too.
        if (!Files.readString(scratch.resolve("R.txt")).equals(Files.readString(build.resolve("R.txt"))))
            throw new RuntimeException("the " + market + " resources' ids differ from R's");
    }

    /**
     * aapt over the app's res and the AARs' res. A [market] (unless empty) comes as a res folder of its own holding
     * only app_config_scheme and the strings that link in the build's scheme, there in the market's, given to aapt
     * first: the first folder's value wins and the ids stay those of R.
     */
    static void aapt(String frameworkApk, List<Path> aarRes, String market, Path apk, Path gen, Path symbols) throws Exception {
        Files.createDirectories(gen);
        // -m creates package folders under -J, -f overwrites the apk, and --auto-add-overlay lets
        // later -S folders add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", frameworkApk,
                "-J", gen.toString(), "-F", apk.toString()));
        if (!market.isEmpty()) {
            Path values = build.resolve("markets/" + market + "/res/values");
            Files.createDirectories(values);
            // The app links the resources hold (the bundled Account tab menu) go in the market's scheme too.
            String strings = Files.readString(base.resolve("src/main/res/values/strings.xml"));
            Matcher own = Pattern.compile("<string name=\"app_config_scheme\">([^<]+)</string>").matcher(strings);
            StringBuilder links = new StringBuilder();
            if (own.find()) {
                Matcher link = Pattern.compile(".*<string name=[^\n]*" + Pattern.quote(own.group(1) + "://") + ".*").matcher(strings);
                while (link.find()) links.append(link.group().replace(own.group(1) + "://", market + "://")).append("\n");
            }
            Files.writeString(values.resolve("market.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                    + "    <string name=\"app_config_scheme\">" + market + "</string>\n" + links + "</resources>\n");
            // markets/<market>/res goes ahead of the app's res so that its values take precedence.
            cmd.add("-S"); cmd.add(values.getParent().toString());
        }
        cmd.add("-S"); cmd.add(base.resolve("src/main/res").toString());
        for (Path r : aarRes) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.add("--output-text-symbols"); cmd.add(symbols.toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output goes to the build log through inheritIO; a nonzero exit stops the build.
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed");
    }

    static void writeRClasses(String appPackage, List<String> extraPackages, Map<Path, String> aarPackages) throws IOException {
        Path gen = build.resolve("generated-sources/r");
        Path appR = gen.resolve(appPackage.replace('.', '/') + "/R.java");
        String appRSource = Files.readString(appR);
        for (String pkg : extraPackages) {
            Path out = gen.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            // Only the package line changes, so each extra R holds the same ids as the app's.
            Files.writeString(out, appRSource.replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + pkg + ";"));
        }
        // app symbols: "type class name value"
        Map<String, String> values = new HashMap<>();
        for (String l : Files.readAllLines(build.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            // A line such as int string app_name 0x7f0b0001 maps the key string app_name to the
            // whole line; the limit of 4 keeps an int[] value with its spaces as the last field.
            if (f.length == 4) values.put(f[1] + " " + f[2], l);
        }
        // AAR package -> (class name -> java type), from each AAR's own R.txt
        Map<String, Map<String, String>> byPackage = new TreeMap<>();
        for (Map.Entry<Path, String> e : aarPackages.entrySet()) {
            if (e.getValue().equals(appPackage) || extraPackages.contains(e.getValue())) continue;
            Path rtxt = e.getKey().resolve("R.txt");
            if (!Files.exists(rtxt)) continue;
            // AARs sharing a package merge into one map; for a key both declare, the later one's
            // type wins.
            Map<String, String> keys = byPackage.computeIfAbsent(e.getValue(), k -> new TreeMap<>());
            for (String l : Files.readAllLines(rtxt)) {
                String[] f = l.split(" ", 4);
                if (f.length == 4) keys.put(f[1] + " " + f[2], f[0]);
            }
        }
        for (Map.Entry<String, Map<String, String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> classes = new TreeMap<>();
            for (Map.Entry<String, String> key : e.getValue().entrySet()) {
                String[] k = key.getKey().split(" ");
                String line = values.get(key.getKey());
                String type = key.getValue();
                // Ids come from the app's R.txt, so the slim R matches the merged apk: int string
                // lib 0x7f0b0005 there gives lib = 0x7f0b0005; a symbol missing there gets 0 or an
                // empty array.
                String value = line != null ? line.split(" ", 4)[3] : (type.equals("int[]") ? "{ }" : "0");
                StringBuilder sb = classes.computeIfAbsent(k[0], x -> new StringBuilder());
                if (type.equals("int[]")) sb.append("    public static final int[] ").append(k[1]).append(" = new int[] ").append(value).append(";\n");
                else sb.append("    public static final int ").append(k[1]).append(" = ").append(value).append(";\n");
            }
            // TreeMaps order the classes and fields, so the same input writes the same file.
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> c : classes.entrySet())
                src.append("  public static final class ").append(c.getKey()).append(" {\n").append(c.getValue()).append("  }\n");
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/') + "/R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src.toString());
        }
    }

    // ---- 5. compiler plugin
    static void unshade(Path in, Path out) throws IOException {
        // Skips the work when the input is absent or the output is already newer than it.
        if (!Files.exists(in) || (Files.exists(out) && Files.getLastModifiedTime(out).compareTo(Files.getLastModifiedTime(in)) > 0)) return;
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // org/jetbrains/kotlin/com/intellij/psi/PsiElement becomes
                // com/intellij/psi/PsiElement; every other name passes unchanged, wherever
                // ClassRemapper finds it in the class.
                return name.startsWith("org/jetbrains/kotlin/com/intellij/") ? name.substring("org/jetbrains/kotlin/".length()) : name;
            }
        };
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream o = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] data = z.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 compute no frames or maxima; the ones read are written back, and
                    // renaming leaves them valid.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(w, remapper), 0);
                    data = w.toByteArray();
                }
                // A fresh entry carries only the name, since the old entry's sizes would not fit
                // rewritten class bytes; other files are copied byte for byte.
                o.putNextEntry(new ZipEntry(e.getName()));
                o.write(data);
                o.closeEntry();
            }
        }
    }

    // ---- 4. Robolectric
    static void writeTestConfig(String appPackage) throws IOException {
        // Written into test-classes after main's linkTree has emptied it, pointing Robolectric at
        // the main resources.ap_ rather than a market one.
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        Files.writeString(f, "android_resource_apk=" + build.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }
}
