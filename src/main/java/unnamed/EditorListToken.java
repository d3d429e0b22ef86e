package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The Gson type of the active-editor list the editor reads back from its saved JSON (a list of
 * ApiResponse2.ActiveEditor).
 */
public final class EditorListToken extends TypeToken<List<ApiResponse2.ActiveEditor>> {
}
