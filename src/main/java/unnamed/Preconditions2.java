package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.os.Trace;
import android.view.View;
import android.preference.PreferenceManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same Kotlin null checks as {@link Preconditions} (inherited from it) under the second
 * set of names the code uses, plus view binding's child lookup.
 */
public class Preconditions2 extends Preconditions {
    protected Preconditions2() {
    }

    public static <T> T checkExpression(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkExpressionNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkExpressionValueIsNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static <T> T checkResultNotNull(T value, String expression) {
        return checkNotNullExpressionValue(value, expression);
    }

    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitialized(propertyName);
    }

    public static boolean valuesEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    /**
     * View binding's lookup: the child of {@code rootView} with {@code id}, or null, searching
     * only the direct children of a ViewGroup root first, as ViewBindings.findChildViewById does.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof android.view.ViewGroup)) {
            return null;
        }
        android.view.ViewGroup group = (android.view.ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** The app's default shared preferences. */
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Whether systrace is recording (no query before API 29, so it counts as off there). */
    public static boolean isTracingEnabled() {
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    /** A rect as JSON with its left, top, width and height. */
    public static JSONObject rectToJson(Rect rect) throws JSONException {
        return new JSONObject().put("x", rect.left).put("y", rect.top)
                .put("width", rect.width()).put("height", rect.height());
    }


    /**
     * Limits the page sets before it builds PDF stickers: 1 and 1 while pages are loading,
     * otherwise 512 and 0.3 (shared by every page).
     */
    public static float maxSize, scale;

    /**
     * Reads a bundled asset's text off the main thread and hands it (or the failure) to the
     * callback on the main thread (ImageUtils.runInBackground).
     */
    public static void loadAssetJson(android.content.Context context, String name, LoadCallback4 callback) {
        ImageUtils.runInBackground(context, name, callback);
    }

    /**
     * Maps each item of a list with transform into a JSON array; an empty list gives null (as
     * ViewUtils.mapToJsonArray, under the name the recorder's JSON mappers call).
     */
    public static org.json.JSONArray mapToJsonArray(java.util.List list, kotlin.jvm.functions.Function1 transform) {
        return ViewUtils.mapToJsonArray(list, transform);
    }

    /** A view node's wireframe JSON (ItemExtractor's mapping). */
    public static JSONObject extractValue(ViewSkeletonNode node) {
        try {
            return node.toJSONObject();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A skeleton's wireframe JSON (ResultMapperLambda's mapping). */
    public static JSONObject resolve(Skeleton skeleton) {
        try {
            return skeleton.toJSONObject();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A skeleton's wireframe JSON under SkeletonMapper's name for the same mapping. */
    public static JSONObject copyOf(Skeleton skeleton) {
        return resolve(skeleton);
    }
}
