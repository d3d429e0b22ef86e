/*
 * Provides helpers for view visibility, font weights and styles, toasts, JSON traces and
 * typefaces, centred on turning a font file name plus a style into a font URL. resolveFontPath
 * builds a lowercased key from the pair and normalizes it with normalizeFontKey. It then scans
 * every FontItem of every FontCatalog that getFontFamilies reads from FontConfigManager's current
 * config. Hits are memoized in the static fontUrlCache that every caller shares. The remaining
 * members hand off to FontLoader, AppUtils2, AlignmentUtils and Gson.
 */
package unnamed;

import kotlin.text.Regex;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public abstract class FontUtils {
    /**
     * Keyed by the lowercased "file_style" string, and only successful lookups are stored. A call
     * that ends in the default path therefore rescans the whole catalog each time. Nothing in this
     * class removes entries.
     */
    public static final HashMap<String, String> fontUrlCache = new HashMap<>();

    public static final void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the view also gives up its layout space.
     */
    public static final void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a numeric or keyword weight to a style name, for example "lighter" to "light" and
     * "bolder" to "bold". "400", "normal" and any unknown value fall to "Regular", the only
     * capitalized result.
     */
    public static final String fontWeightName(String str) {
        Preconditions2.checkParameterNotNull(str, "weight");
        switch (str) {
            case "100":
                return "ultraLight";
            case "200":
                return "thin";
            case "300":
            case "lighter":
                return "light";
            case "500":
                return "medium";
            case "600":
                return "semibold";
            case "700":
                return "bold";
            case "800":
                return "heavy";
            case "900":
                return "black";
            case "bold":
            case "bolder":
                return "bold";
            default:
                return "Regular";
        }
    }

    /**
     * Returns the URL of the first catalog font whose normalized file name, without extension,
     * equals the normalized "file_style" key. If no font matches, the bundled Open Sans asset path
     * is returned.
     */
    public static final String resolveFontPath(String fontFile, String fontFamily) {
        Preconditions2.checkParameterNotNull(fontFile, "fontName");
        String input = fontFile;

        // For example, "Open Sans" with "Bold" gives "open sans_bold". That string is the cache
        // key, and normalizeFontKey turns it into "opensansbold" for matching.
        String normalizedKey = (input + "_" + fontFamily).toLowerCase(Locale.ROOT);
        Preconditions2.checkExpressionNotNull(normalizedKey, "toLowerCase(...)");

        // Cache Check
        if (fontUrlCache.containsKey(normalizedKey)) {
            Object obj = fontUrlCache.get(normalizedKey);
            Preconditions2.checkNotNull(obj);
            return (String) obj;
        }

        String targetSmart = FontUtils.normalizeFontKey(normalizedKey);

        // For the "regular" style the bare font name matches as well
        String fallbackBase = null;
        // A "regular" style also accepts the bare name. "Lato" with "Regular" matches "Lato.ttf"
        // as "lato" as well as "Lato_Regular.ttf" as "latoregular".
        if (fontFamily.equalsIgnoreCase("regular")) {
            fallbackBase = FontUtils.normalizeFontKey(fontFile);
        }

        ArrayList<FontCatalog> fontFamilies = FontUtils.getFontFamilies();
        if (!fontFamilies.isEmpty()) {
            Iterator<FontCatalog> familyIterator = fontFamilies.iterator();
            Preconditions2.checkExpressionNotNull(familyIterator, "iterator(...)");

            while (familyIterator.hasNext()) {
                FontCatalog currentFamily = familyIterator.next();
                Preconditions2.checkExpressionNotNull(currentFamily, "next(...)");

                Iterator<FontItem> fontListIterator = currentFamily.getFontList().iterator();
                Preconditions2.checkExpressionNotNull(fontListIterator, "iterator(...)");

                while (fontListIterator.hasNext()) {
                    FontItem fontItem = fontListIterator.next();

                    String itemFontFile = fontItem.getFontFile();
                    Preconditions2.checkExpressionNotNull(itemFontFile, "getFontFile(...)");
                    String folderNameNorm = FontUtils.normalizeFontKey(itemFontFile);
                    Preconditions2.checkParameterNotNull(folderNameNorm, "<this>");

                    // Strip the file extension
                    int lastDot = StringUtils.lastIndexOf('.', 0, 6, folderNameNorm);
                    // When a dot is found, everything from it on is cut, so "Open-Sans-Bold.ttf"
                    // normalizes to "opensansbold.ttf" and then becomes "opensansbold".
                    if (lastDot != -1) {
                        folderNameNorm = folderNameNorm.substring(0, lastDot);
                        Preconditions2.checkExpressionNotNull(folderNameNorm, "substring(...)");
                    }

                    // Iteration order decides ties: the first matching item across families wins.
                    if (folderNameNorm.equals(targetSmart) || (fallbackBase != null && folderNameNorm.equals(fallbackBase))) {

                        // Cache & Return
                        fontUrlCache.put(normalizedKey, fontItem.getFontUrl());
                        String fontUrl = fontItem.getFontUrl();
                        Preconditions2.checkExpressionNotNull(fontUrl, "getFontUrl(...)");
                        return fontUrl;
                    }
                }
            }
        }

        // Fallback
        return "fonts/Open Sans Regular.ttf";
    }

    /**
     * Yields an empty list when there is no config, no data or no family list, so callers can
     * iterate without null checks.
     */
    public static final ArrayList<FontCatalog> getFontFamilies() {
        ArrayList<FontCatalog> fontFamily;
        FontConfig fontConfig = FontConfigManager.getInstance().getFontConfig();
        if (fontConfig != null) {
            FontDataResponse data = fontConfig.getData();
            if (data != null) {
                fontFamily = data.getFontFamily();
                if (fontFamily == null) {
                    return new ArrayList<>();
                }
                return fontFamily;
            }
            return new ArrayList<>();
        }
        return new ArrayList<>();
    }

    /**
     * Lowercases with Locale.ROOT, trims, then deletes every whitespace, underscore and hyphen, so
     * "Open_Sans-Bold " becomes "opensansbold".
     */
    public static final String normalizeFontKey(String str) {
        Preconditions2.checkParameterNotNull(str, "<this>");
        String lowerCase = str.toLowerCase(Locale.ROOT);
        Preconditions2.checkExpressionNotNull(lowerCase, "toLowerCase(...)");
        return new Regex("[\\s_-]").replace(StringUtils.trim(lowerCase).toString(), "");
    }

    public static final void showToast(Context context, String str) {
        Preconditions2.checkParameterNotNull(context, "ctx");
        // Duration 1 is Toast.LENGTH_LONG. String.valueOf shows a null message as "null".
        Toast.makeText(context, String.valueOf(str), 1).show();
    }

    /**
     * Never throws. If Gson fails, it falls back to toString, and if that fails too it returns an
     * "ERROR!!!" text carrying the exception message.
     */
    public static final String toJsonSafe(Object obj) {
        try {
            String json = GsonProvider.getGson().toJson(obj);
            Preconditions2.checkExpressionNotNull(json, "toJson(...)");
            return json;
        } catch (Throwable th) {
            try {
                return String.valueOf(obj);
            } catch (Throwable th2) {
                th2.printStackTrace();
                return "ERROR!!! " + th2.getMessage();
            }
        }
    }

    /**
     * Title style of a cover whose name is active: the bold face, as a selected tag gets.
     */
    public static final void applyActiveStyle(android.widget.TextView title) {
        title.setTypeface(FontLoader.getFont(com.planner.journal.R.font.urbanist_bold, title.getContext()));
    }

    /**
     * Title style of a cover whose name is not active: the medium face, as an unselected tag gets.
     */
    public static final void applyDefaultStyle(android.widget.TextView title) {
        title.setTypeface(FontLoader.getFont(com.planner.journal.R.font.urbanist_medium, title.getContext()));
    }


    /** A planner field's font by its path (AppUtils2.loadTypeface: asset fonts and downloaded ones). */
    public static android.graphics.Typeface getTypeface(android.content.Context context, String fontPath) {
        return AppUtils2.loadTypeface(context, fontPath);
    }

    /** A stored font colour as a colour string Color.parseColor takes (AppUtils2.normalizeColorString). */
    public static String toColorString(String color) {
        return AppUtils2.normalizeColorString(color);
    }

    /** The field's bullet spans are built again for its current text and bullet (AlignmentUtils.refreshBullets). */
    public static void refreshSpans(com.ui.layering_view.new_way.PW_PlannerEditText editText) {
        AlignmentUtils.refreshBullets(editText, editText.getSymbolBullet());
    }


    /** Writes a list the editor is loading to the debug log. */
    public static void debugLog(ArrayList list) {
        android.util.Log.d("FontUtils", String.valueOf(list));
    }

    /**
     * A design's JSON for a trace, never throwing ({@link #toJsonSafe}), under the name the
     * planner list's merge step calls it by before it reads the design's ids.
     */
    public static final String fixFonts(Object obj) {
        return toJsonSafe(obj);
    }
}
