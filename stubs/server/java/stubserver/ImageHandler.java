/*
 * Stand-in for the app's REST backend (Node /api/... and MBaaS /v1..v4/... services), which can't
 * be had: the pictures the data set names (hotels, excursions, destinations, home cards).
 *   GET /images/<name>, /images/<folder>/<name>
 * Every picture a data file names is answered with the one placeholder picture of the data set
 * (placeholder.png, a small solid image); 404 for a picture no data file names.
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

final class ImageHandler implements Handler {

    @Override
    public Response handle(Request request, Data data) {
        String folder = request.pathParam("folder");
        String picture = "/images/" + (folder == null ? "" : folder + "/") + request.pathParam("name");
        try (Stream<Path> files = Files.list(data.path("."))) {
            boolean named = files.filter(file -> file.toString().endsWith(".json")).anyMatch(file -> {
                try {
                    return Files.readString(file).contains(picture + "\"");
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            return named ? Response.bytes(Files.readAllBytes(data.path("placeholder.png")), "image/png")
                    : Response.error(404, "no picture " + picture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
