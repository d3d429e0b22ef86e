package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Builds the Gson a page converts its records with (Gson's own builder with its defaults).
 */
public final class JsonConverterBuilder {

    public Gson build() {
        return new GsonBuilder().create();
    }
}
