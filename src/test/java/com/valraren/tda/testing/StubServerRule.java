package com.valraren.tda.testing;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The stub server of a test that starts the app: it runs on StubServer.DEFAULT_PORT, where the
 * app's base-URL settings point, with the data of stubs/server/data, from before each test (or,
 * as a class rule, before the class) until after it. A test class holds one:
 * Kotlin {@code @get:Rule val server = StubServerRule()}, Java
 * {@code @Rule public final StubServerRule server = new StubServerRule();}.
 */
public final class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT, StubServer.defaultDataDirectory());
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** What the server answers from, and what the app sent it. */
    public Data data() {
        return server.data();
    }

    public int port() {
        return server.port();
    }

    /** Stops the server: the app finds none from then on. */
    public void stop() {
        server.stop();
    }

    /** Runs the server again on its data, after stop: the app finds it from then on. */
    public void start() throws IOException {
        before();
    }

    /** Runs the server anew on a copy of its data in which [file]'s [text] reads [replacement]. */
    public void restartWith(String file, String text, String replacement) throws IOException {
        server.stop();
        Path data = Files.createTempDirectory("stub-data");
        try (Stream<Path> files = Files.list(StubServer.defaultDataDirectory())) {
            for (Path each : (Iterable<Path>) files::iterator) {
                Files.copy(each, data.resolve(each.getFileName()));
            }
        }
        Path edited = data.resolve(file);
        Files.writeString(edited, Files.readString(edited).replace(text, replacement));
        server = StubServer.start(StubServer.DEFAULT_PORT, data);
    }
}
