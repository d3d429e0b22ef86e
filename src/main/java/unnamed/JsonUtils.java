package unnamed;

import com.google.gson.Gson;

import kotlin.text.Regex;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Static helpers for showing and hiding views, long toasts, resolving font names to font files,
 * and turning values into JSON text.
 */
public abstract class JsonUtils extends GsonProvider {

    public static final void showView(View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static final void showToast(Context ctx, String message) {
        Preconditions.checkNotNullParameter(ctx, "ctx");
        Toast.makeText(ctx, String.valueOf(message), Toast.LENGTH_LONG).show();
    }


    /**
     * Maps a lowercased "fontName_style" key to the font URL of the first match. Only hits are
     * stored, and nothing here clears it or synchronizes access.
     */
    public static final HashMap<String, String> fontCache = new HashMap<>();

    public static final String toFontWeightName(String weight) {
        Preconditions.checkNotNullParameter(weight, "weight");
        // Each case checks the exact string because different strings can share a hash code. Case
        // matters, so "Bold" and unknown weights fall through to "Regular".
        switch (weight.hashCode()) {
            case -1383482894:
                if (weight.equals("bolder")) return "bold";
                break;
            case 48625:
                if (weight.equals("100")) return "ultraLight";
                break;
            case 49586:
                if (weight.equals("200")) return "thin";
                break;
            case 50547:
                if (weight.equals("300")) return "light";
                break;
            case 51508:
                if (weight.equals("400")) return "Regular";
                break;
            case 52469:
                if (weight.equals("500")) return "medium";
                break;
            case 53430:
                if (weight.equals("600")) return "semibold";
                break;
            case 54391:
                if (weight.equals("700")) return "bold";
                break;
            case 55352:
                if (weight.equals("800")) return "heavy";
                break;
            case 56313:
                if (weight.equals("900")) return "black";
                break;
            case 3029637:
                if (weight.equals("bold")) return "bold";
                break;
            case 170546243:
                if (weight.equals("lighter")) return "light";
                break;
        }

        return "Regular";
    }

    /**
     * The style must be non-null on a cache miss, because it is dereferenced below.
     */
    public static final String resolveFontFile(String fontName, String style) {
        Preconditions.checkNotNullParameter(fontName, "fontName");

        // For example, "Open Sans" and "Bold" give the key "open sans_bold".
        String key = fontName + "_" + style;
        key = key.toLowerCase(Locale.ROOT);

        if (fontCache.containsKey(key)) {
            String cachedValue = fontCache.get(key);
            Preconditions.checkNotNull(cachedValue);
            return cachedValue;
        }

        // The normalized key joins family and style, so "open sans_bold" becomes "opensansbold". A
        // "regular" style also accepts a file named by the bare family, such as "opensans".
        String normalizedFontName = normalizeFontName(key);
        String normalizedBase = style.equalsIgnoreCase("regular") ? normalizeFontName(fontName) : null;

        ArrayList<FontCatalog> fontFamilies = getFontFamilies();
        if ((fontFamilies).isEmpty() == false) {
            Iterator<FontCatalog> familyIterator = (fontFamilies).iterator();
            Preconditions.checkNotNullExpressionValue(familyIterator, "iterator(...)");
            while (familyIterator.hasNext()) {
                FontCatalog singleFontFamily = familyIterator.next();
                Preconditions.checkNotNullExpressionValue(singleFontFamily, "next(...)");

                Iterator<FontItem> fontIterator = singleFontFamily.getFontList().iterator();
                Preconditions.checkNotNullExpressionValue(fontIterator, "iterator(...)");
                while (fontIterator.hasNext()) {
                    FontItem fontItem = fontIterator.next();
                    String file = fontItem.getFontFile();
                    Preconditions.checkNotNullExpressionValue(file, "getFontFile(...)");
                    String normalizedFile = normalizeFontName(file);
                    Preconditions.checkNotNullParameter(normalizedFile, "<this>");
                    // Cuts the file name at the dot index, so "OpenSans-Bold.ttf" compares as
                    // "opensansbold".
                    int index = normalizedFile.indexOf('.');
                    if (index != -1) normalizedFile = normalizedFile.substring(0, index);
                    if (normalizedFile.equals(normalizedFontName) || (normalizedBase != null && normalizedFile.equals(normalizedBase))) {
                        // The first matching item across all families wins. Later families are
                        // never consulted for this key.
                        fontCache.put(key, fontItem.getFontUrl());
                        String fontUrl = fontItem.getFontUrl();
                        Preconditions.checkNotNullExpressionValue(fontUrl, "getFontUrl(...)");
                        return fontUrl;
                    }
                }
            }
        }

        // This fallback is used when the catalog is empty or nothing matches. It is not cached, so
        // every later call scans the catalog again.
        return "fonts/Open Sans Regular.ttf";
    }

    public static final void hideView(View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    /**
     * Lowercases with the root locale, trims, then strips whitespace, underscores and hyphens. For
     * example, " Open_Sans-Bold" becomes "opensansbold".
     */
    public static final String normalizeFontName(String name) {
        Preconditions.checkNotNullParameter(name, "<this>");
        name = name.toLowerCase(Locale.ROOT);
        Preconditions.checkNotNullExpressionValue(name, "toLowerCase(...)");
        return new Regex("[\\s_-]")
                .replace(name.strip(), "");
    }

    /**
     * Never returns null. A missing response, data block or family list gives a new empty list.
     */
    public static final ArrayList<FontCatalog> getFontFamilies() {
        FontResponse resp = ObFontConfigManager.getInstance().loadCachedFontJson();

        if (resp != null) {
            FontDataResponse fontDataResponse = resp.getData();
            if (fontDataResponse != null) {
                ArrayList<FontCatalog> fontFamilies = fontDataResponse.getFontFamily();
                if (fontFamilies != null) {
                    return fontFamilies;
                }
            }
        }

        return new ArrayList<>();
    }

    /**
     * Never throws. If Gson fails it falls back to String.valueOf, and if that also throws it
     * returns "ERROR!!! " followed by the message.
     */
    public static final String toJsonOrString(Object value) {
        try {
            String json = GsonProvider.getPlainGson().toJson(value);
            Preconditions.checkNotNullExpressionValue(json, "toJson(...)");
            return json;
        } catch (Throwable th) {
            try {
                return String.valueOf(value);
            } catch (Throwable th2) {
                th2.printStackTrace();
                return "ERROR!!! " + th2.getMessage();
            }
        }
    }

    /** The shared Gson (GsonProvider's), under the names its callers use. */
    public static Gson getConverter() {
        return GsonProvider.getGson();
    }

    public static Gson getInstance() {
        return GsonProvider.getGson();
    }

    /** The shared Gson, as the word-list loader (BackgroundTask kind 21) reads a JSON stream with it. */
    public static Gson getStreamParser() {
        return GsonProvider.getGson();
    }

    public static Gson getSerializer() { return getGson(); }
    public static Gson getTemplateMapper() { return getGson(); }
    public static Gson getRequestMapper() { return getGson(); }
    public static Gson getDesignMapper() { return getGson(); }
    public static Gson getProfileMapper() { return getGson(); }
    public static Gson getUserGson() { return getGson(); }
    public static Gson getWriter() { return getGson(); }
    public static Gson getReader() { return getGson(); }
    public static Gson getMapper() { return getGson(); }

    /** {@code value} as JSON, written with the shared Gson. */
    public static String toJson(Object value) {
        return getGson().toJson(value);
    }

    public static void showMessage(Context ctx, String message) { showToast(ctx, message); }
    public static void showErrorMessage(Context ctx, String message) { showToast(ctx, message); }

    public static Gson getServerGson() { return getGson(); }
    public static Gson getStrictGson() { return getGson(); }

    /** Logs a Volley failure and returns its readable message (status and body). */
    public static String logError(com.android.volley.VolleyError error) {
        String message = ActivityUtils.getErrorMessage(error);
        android.util.Log.e("JsonUtils", message, error);
        return message;
    }

    /**
     * The JSON text of the given pages ({@link FontUtils#toJsonSafe(Object)}), as the loaders
     * write it out for the log after reading pages; the pages themselves are left as they are.
     */
    public static String sanitize(Object pages) {
        return FontUtils.toJsonSafe(pages);
    }

    /** The shared Gson under the name the design utilities use. */
    public static Gson getDefaultGson() {
        return GsonProvider.getGson();
    }

    /** A Gson that also writes null fields (serializeNulls), as the editor's crash report reads the profile with. */
    public static Gson getGsonWithNulls() {
        return new com.google.gson.GsonBuilder().serializeNulls().create();
    }

    /** A page template as JSON (toJson), under the name the editor's page pass calls. */
    public static String serialize(PageTemplate page) {
        return toJson(page);
    }

    /**
     * The reply's data as JSON (FontUtils.toJsonSafe), as the user-preferences reply handler reads
     * it before keeping the user id, like its twin UserInfoListener.
     */
    public static String store(Object data) {
        return FontUtils.toJsonSafe(data);
    }

    /** The Gson the purchase screen reads the stored verified-subscription details with. */
    public static Gson getVerifiedDetailsDecoder() { return getGson(); }

    /** The Gson the purchase screen reads the stored purchase record with. */
    public static Gson getPurchaseDecoder() { return getGson(); }

    /** A shared map the planner sticker view reads before its edit branches; null until set. */
    public static java.util.HashMap registry;

    /** The font style name for an SVG font-weight value, as toFontWeightName gives it. */
    public static String mapFontWeight(String weight) {
        return toFontWeightName(weight);
    }

    /** {@code value} as JSON, written with the shared Gson. */
    public static String toJsonString(Object value) {
        return getGson().toJson(value);
    }

    /** The font file for a family and style, as resolveFontFile finds it (the name the planner sticker uses). */
    public static String resolveFontPath(String fontName, String style) {
        return resolveFontFile(fontName, style);
    }

    /** The app's Gson without pretty printing, under the name the page templates use (getGson). */
    public static Gson getCompactInstance() {
        return getGson();
    }


    /**
     * Starts block in scope at once, as kotlinx's launch with its defaults, under the name the
     * app's start step uses (GsonProvider.launchScope).
     */
    public static kotlinx.coroutines.Job launch(kotlinx.coroutines.CoroutineScope scope, kotlin.jvm.functions.Function2 block) {
        return launchScope(scope, block);
    }

    /** The editor makes the shared Gson (GsonProvider's) ready before its pages load. */
    public static void initialize() {
        GsonProvider.getGson();
    }


    /** Throws NullPointerException when value is null (FontListFragment.reportFailure's item check). */
    public static <T> T checkNotNull(T value) {
        return Preconditions.checkNotNull(value);
    }


    /** The shared Gson, as the page parser reads it. */
    public static Gson gson() {
        return getGson();
    }

    /** The shared Gson under the name the favorites sheet's template tap uses. */
    public static Gson getFavoritesConverter() { return getGson(); }

    /** The shared Gson under the name the favorites list reload uses. */
    public static Gson getListConverter() { return getGson(); }

    /** The shared Gson under the name the folder screen's design tap uses. */
    public static Gson getFolderConverter() { return getGson(); }

    /**
     * The screen recorder's drawing statistics (SkeletonBuilder.drawAndCollect): views drawn into
     * the skeleton canvas, skeletons collected from them, and the nanoseconds spent drawing.
     */
    public static int drawCount;
    public static int skeletonCount;
    public static float drawTimeNanos;

    /** The values as "[a, b]" (Guava's Iterables.toString), as a multimap builder's null-key message shows them. */
    public static String iterableToString(Iterable values) {
        return com.google.common.collect.Iterables.toString(values);
    }
}
