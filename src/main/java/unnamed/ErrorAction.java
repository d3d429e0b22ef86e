package unnamed;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The template-tag configuration the planner list builds its requests from: the ordered tag
 * sections (tagMap), the custom "for you" tag, the catalog ids and the template ids. It is read
 * from remote config at start-up and again when the user's segment changes. It also holds a
 * string queue that TaggedRunnable (tag 23) saves to preferences as one separator-joined value.
 */
public final class ErrorAction {
    private static ErrorAction instance;

    /**
     * The remote-config key of the tag configuration. The tree doesn't name it; this name is the
     * stand-in's, and its default (remote_config_defaults.xml) lists the home list's "ready to
     * use" sections, each with the catalog ids whose cards it shows.
     */
    static String configKey = "android_home_template_sections";

    public LinkedHashMap tagMap = new LinkedHashMap<>();
    public String customTag;
    public LinkedHashMap catalogMap = new LinkedHashMap<>();
    public ArrayList templateIds = new ArrayList<>();

    /** Entries saved to preferences under key, each followed by separator. */
    public final transient ArrayDeque<String> queue = new ArrayDeque<>();
    public transient SharedPreferences preferences;
    public transient String key;
    public transient String separator;

    public static synchronized ErrorAction getInstance() {
        if (instance == null) {
            instance = new ErrorAction();
        }
        return instance;
    }

    /** Loads the configuration at start-up. */
    public void initialize() {
        load();
    }

    /** Reloads the configuration after the user's segment has changed. */
    public void update() {
        tagMap = new LinkedHashMap<>();
        customTag = null;
        catalogMap = new LinkedHashMap<>();
        templateIds = new ArrayList<>();
        load();
    }

    /**
     * Parses the remote-config value into the tag, catalog and template fields (Gson, by field
     * name). A blank value or a parse failure leaves them as they were.
     */
    public void load() {
        CallbackRouter configStore = (CallbackRouter) PlannerHost.getInstance().target;
        String json = configStore != null && configKey != null ? configStore.getString(configKey) : "";
        if (json == null || json.trim().isEmpty()) {
            return;
        }
        try {
            Gson converter = JsonUtils.getConverter();
            ErrorAction config = converter.fromJson(json, ErrorAction.class);
            if (config != null) {
                if (config.tagMap != null) tagMap = config.tagMap;
                customTag = config.customTag;
                if (config.catalogMap != null) catalogMap = config.catalogMap;
                if (config.templateIds != null) templateIds = config.templateIds;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
