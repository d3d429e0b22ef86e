package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps a crash session's metadata beside its report, as the crash reporter does: the custom keys
 * (the app's, or the reporter's own) and the session's rollout entries, each as a JSON file in the
 * session's folder of crashStore, so they go out with the report after a crash.
 */
public final class UserDataStore2 {

    public static final Charset charset = StandardCharsets.UTF_8;

    public final CrashReportStore crashStore;

    public UserDataStore2(CrashReportStore crashStore) {
        this.crashStore = crashStore;
    }

    /** Writes the keys to "keys", or to "internal-keys" for the reporter's own keys. */
    public void saveUserData(String sessionId, Map keys, boolean isInternal) {
        write(crashStore.resolveFile(sessionId, isInternal ? "internal-keys" : "keys"), new JSONObject(keys).toString());
    }

    /** Writes the session's rollout entries to "rollouts-state". */
    public void saveEntries(String sessionId, List entries) {
        write(crashStore.resolveFile(sessionId, "rollouts-state"), GsonProvider.getGson().toJson(entries));
    }

    /** A failed write is dropped: the report still goes out, without this metadata. */
    private static void write(File file, String json) {
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), charset))) {
            writer.write(json);
        } catch (IOException ignored) {
        }
    }
}
