/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the stub server's data set. JSON files of stubs/server/data are read once; a handler or a
 * test may replace one, and what the app posts is kept in named lists for later reads.
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Data {

    private final Path directory;
    private final Map<String, Object> files = new ConcurrentHashMap<>();
    private final Map<String, List<Object>> stored = new ConcurrentHashMap<>();

    public Data(Path directory) {
        this.directory = directory;
    }

    /** A copy of the data file [name] (e.g. "homecards.json"), so callers may change it freely. */
    public Object file(String name) {
        Object value = files.computeIfAbsent(name, this::read);
        return Json.copy(value);
    }

    /** Where the data file [name] (e.g. a key that isn't JSON) lies. */
    public Path path(String name) {
        return directory.resolve(name);
    }

    /** Replaces the data file [name] while the server runs. */
    public void replace(String name, Object value) {
        files.put(name, value);
    }

    /** Keeps [record] in the list [name]. */
    public void store(String name, Object record) {
        stored.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>())).add(record);
    }

    /** What was stored under [name], oldest first. */
    public List<Object> stored(String name) {
        List<Object> records = stored.get(name);
        if (records == null) {
            return Collections.emptyList();
        }
        synchronized (records) {
            return new ArrayList<>(records);
        }
    }

    private Object read(String name) {
        try {
            return Json.parse(new String(Files.readAllBytes(directory.resolve(name)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException("stub data " + name, e);
        }
    }
}
