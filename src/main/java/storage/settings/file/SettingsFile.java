package storage.settings.file;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The strings SDK's settings file: the asset sydalio_settings.json that names the project (app
 * id, secret, languages) and may carry a first table of texts. The state tells why the file could
 * not be used, for the SDK's not-initialized dialog.
 */
public class SettingsFile {

    public enum State {
        NOT_READ,
        LOADED,
        OUTDATED,
        NO_MEMORY_LEFT
    }

    public static final String NAME = "sydalio_settings.json";

    public static State state = State.NOT_READ;

    /**
     * Returns the settings, or null when the file is missing or unreadable (OUTDATED) or memory
     * ran out while reading it (NO_MEMORY_LEFT).
     */
    public static JSONObject load(Context context) {
        try (InputStream in = context.getAssets().open(NAME)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            JSONObject settings = new JSONObject(bytes.toString("UTF-8"));
            state = State.LOADED;
            return settings;
        } catch (OutOfMemoryError e) {
            state = State.NO_MEMORY_LEFT;
        } catch (IOException | JSONException e) {
            state = State.OUTDATED;
        }
        return null;
    }
}
