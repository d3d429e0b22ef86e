/*
 * Handles a Volley response that lists fonts deleted on the server. When the response carries a
 * non-empty sync time, it stores that time in shared preferences and then loads the cached font
 * JSON. For each deleted catalog it deletes the matching local font files: it matches by catalog
 * id and font id when the catalog is stored, and otherwise by font file name inside the misc
 * catalog (id 17122018). Fonts whose local file was found are then removed from every stored
 * family. Families left empty are dropped, and the edited JSON is written back through
 * AbstractOption.
 */
package unnamed;

import android.content.SharedPreferences;

import com.android.volley.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FontDeleteListener implements Response.Listener {
    public final ObFontConfigManager appConfig;

    public FontDeleteListener(ObFontConfigManager appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public final void onResponse(Object obj) {
        SyncResponse syncResponse = (SyncResponse) obj;
        ObFontConfigManager appConfig = this.appConfig;
        // Nothing happens, not even saving the sync time, unless the context is valid and the
        // response carries a non-empty last sync time.
        if (EditorState.isValidContext(appConfig.context) && syncResponse != null && syncResponse.getData() != null && syncResponse.getData().getLastSyncTime() != null && !syncResponse.getData().getLastSyncTime().isEmpty()) {
            AbstractOption sessionManager = AbstractOption.getInstance();
            String syncTime = syncResponse.getData().getLastSyncTime();
            // The sync time is saved through the SharedPreferences.Editor held in the session
            // manager's second field. This happens before any catalog check, so it is stored even
            // when no fonts are deleted.
            AppLogger.logInfo("ObFontSessionManager", "FontListJson changed to: " + syncTime);
            ((SharedPreferences.Editor) sessionManager.second).putString("ob_deleted_font_sync_time", syncTime);
            ((SharedPreferences.Editor) sessionManager.second).apply();
            // With no deleted catalogs, the handler stops after recording the sync time.
            if (syncResponse.getData() != null && syncResponse.getData().getDeletedCatalogs() != null && syncResponse.getData().getDeletedCatalogs().size() > 0) {
                ArrayList deletedCatalogs = syncResponse.getData().getDeletedCatalogs();
                AppLogger.logInfo("ObFontConfigManager", "deleteFont: CALLED");
                ArrayList deletedFonts = new ArrayList();
                // The cached response loaded here is edited in place and later serialized back, so
                // removals act on this single object.
                FontResponse fontResponse = appConfig.loadCachedFontJson();
                // The FileCache is created lazily. It is used only for the existence checks before
                // each file delete.
                if (appConfig.cache == null) {
                    appConfig.cache = new FileCache(appConfig.context);
                }
                // Work continues only when the stored JSON has at least one font family. Otherwise
                // only the log line below runs.
                if (deletedCatalogs != null && deletedCatalogs.size() > 0 && fontResponse != null && fontResponse.getData() != null && fontResponse.getData().getFontFamily() != null && BundleFactory.getFontFamilyCount(fontResponse) > 0) {
                    AppLogger.logInfo("ObFontConfigManager", "deleteFont: total deleted Font : " + deletedCatalogs.size());
                    for (int i = 0; i < deletedCatalogs.size(); i++) {
                        int catalogId = ((FontCatalog) deletedCatalogs.get(i)).getCatalogId();
                        // A deleted catalog with a null or empty font list is skipped.
                        if (((FontCatalog) deletedCatalogs.get(i)).getFontList() != null && ((FontCatalog) deletedCatalogs.get(i)).getFontList().size() > 0) {
                            boolean catalogFound = false;
                            int miscCatalogIndex = -1;
                            // One pass over the stored families does two jobs. It records the
                            // index of the misc catalog, keeping the last one if several share the
                            // id, and it handles every family whose id equals the deleted catalog
                            // id.
                            for (int j = 0; j < BundleFactory.getFontFamilyCount(fontResponse); j++) {
                                int storedCatalogId = ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getCatalogId();
                                // catalog id of the stored misc catalog
                                if (storedCatalogId == 17122018) {
                                    miscCatalogIndex = j;
                                }
                                if (catalogId == storedCatalogId) {
                                    // Each font of the deleted catalog is matched separately. Null
                                    // fonts and fonts without an id are skipped.
                                    for (int k = 0; k < ((FontCatalog) deletedCatalogs.get(i)).getFontList().size(); k++) {
                                        if (((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k) == null || ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k).getFontId() == null) {
                                            AppLogger.logDebug("ObFontConfigManager", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                                        } else {
                                            int fontId = ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k).getFontId();
                                            // Stored fonts with no id or an empty URL are skipped,
                                            // because a URL is needed to find the file.
                                            for (int l = 0; ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList() != null && l < ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().size(); l++) {
                                                if (((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l) == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l).getFontId() == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l).getFontUrl() == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l).getFontUrl().isEmpty()) {
                                                    AppLogger.logDebug("ObFontConfigManager", "deleteFont: WE FOND SOME FONT WITHOUT ID OR NULL IN STORED CATALOG FONTS WHILE CHECK DELETED FONT ID : " + fontId);
                                                } else {
                                                    int storedFontId = ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l).getFontId();
                                                    String fontUrl = ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, j)).getFontList().get(l).getFontUrl();
                                                    // The first stored font with the same id ends this
                                                    // scan through break, whether or not its file
                                                    // exists.
                                                    if (fontId == storedFontId) {
                                                        AppLogger.logDebug("ObFontConfigManager", "deleteFont ID & storedFont ID is MATCH ! ");
                                                        if (appConfig.cache != null && appConfig.cache.fileExists(fontUrl.replace("file://", ""))) {
                                                            String replace = fontUrl.replace("file://", "");
                                                            // The result of File.delete is only logged. The font
                                                            // entry from the server's deleted catalog is queued
                                                            // for removal from the JSON even if the delete
                                                            // returned false.
                                                            AppLogger.logDebug("ObFontConfigManager", "deleteFont: FONT DELETED SUCCESSFULLY : " + new File(replace).delete());
                                                            deletedFonts.add((FontItem) ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k));
                                                            break;
                                                        }
                                                        // When the file is missing, the font is not queued,
                                                        // so its entry stays in the stored JSON.
                                                        AppLogger.logInfo("ObFontConfigManager", "deleteFont: FONT NOT EXIST URL : " + fontUrl);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    catalogFound = true;
                                }
                            }
                            // Fallback for a catalog id that matched no stored family. Its fonts
                            // are looked up by file name in the misc catalog instead of by id.
                            if (!catalogFound) {
                                AppLogger.logInfo("ObFontConfigManager", "deleteFont: DELETED CATALOG ID IS NOT EXIST IN STORE JSON");
                                AppLogger.logInfo("ObFontConfigManager", "deleteFont: START FINDING FONTS IN TEMP FOLDER");
                                for (int k = 0; k < ((FontCatalog) deletedCatalogs.get(i)).getFontList().size(); k++) {
                                    if (((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k) == null || ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k).getFontId() == null) {
                                        AppLogger.logDebug("ObFontConfigManager", "deleteFont: SKIP FONT BECAUSE FONT OR ID IS EMPTY OR NULL");
                                    } else {
                                        String fontFile = ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k).getFontFile();
                                        // Without a misc catalog in the stored JSON, these fonts
                                        // are only logged and neither deleted nor removed.
                                        if (miscCatalogIndex != -1) {
                                            for (int l = 0; ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList() != null && l < ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().size(); l++) {
                                                if (((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l) == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontFile() == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontFile().isEmpty() || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontUrl() == null || ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontUrl().isEmpty()) {
                                                    AppLogger.logDebug("ObFontConfigManager", "deleteFont: WE FOUND SOME FONT WITHOUT ID OR NULL IN STORED MISC CATALOG FONTS WHILE CHECK DELETED FONT ID : " + fontFile);
                                                } else {
                                                    String storedFontFile = ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontFile();
                                                    String fontUrl2 = ((FontCatalog) BundleFactory.getFontFamilyAt(fontResponse, miscCatalogIndex)).getFontList().get(l).getFontUrl();
                                                    // Compares file names rather than ids, since the
                                                    // catalog itself was not found by id.
                                                    if (fontFile.equals(storedFontFile)) {
                                                        AppLogger.logDebug("ObFontConfigManager", "deleteFontFileName & storedFontFileName is MATCH ! ");
                                                        if (appConfig.cache != null && appConfig.cache.fileExists(fontUrl2.replace("file://", ""))) {
                                                            String replace2 = fontUrl2.replace("file://", "");
                                                            AppLogger.logDebug("ObFontConfigManager", "deleteFont: FONT DELETED SUCCESSFULLY : " + new File(replace2).delete());
                                                            deletedFonts.add((FontItem) ((FontCatalog) deletedCatalogs.get(i)).getFontList().get(k));
                                                            break;
                                                        }
                                                        AppLogger.logInfo("ObFontConfigManager", "deleteFont: FONT NOT EXIST URL : " + fontUrl2);
                                                        break;
                                                    }
                                                }
                                            }
                                        } else {
                                            AppLogger.logDebug("ObFontConfigManager", "deleteFont: MISC FONT NOT EXIST IN STORED JSON");
                                        }
                                    }
                                }
                            }
                        } else {
                            AppLogger.logDebug("ObFontConfigManager", "deleteFont: DELETED CATALOG IS EMPTY OR NULL");
                        }
                    }
                    // The JSON is rewritten only when at least one font was queued. With none
                    // queued, the stored JSON stays untouched.
                    if (deletedFonts.size() > 0) {
                        Iterator deletedIterator = deletedFonts.iterator();
                        while (deletedIterator.hasNext()) {
                            FontItem deletedFont = (FontItem) deletedIterator.next();
                            if (deletedFont != null) {
                                // For each queued font, every family is scanned. Every stored font
                                // with an equal id is removed, and so is any stored font with an
                                // equal file name when the ids are missing or differ. Each removal
                                // flags the family as a corrupted catalog.
                                Iterator<FontCatalog> familyIterator = fontResponse.getData().getFontFamily().iterator();
                                while (familyIterator.hasNext()) {
                                    FontCatalog family = familyIterator.next();
                                    if (family.getFontList() == null) {
                                        continue;
                                    }
                                    Iterator<FontItem> fontIterator = family.getFontList().iterator();
                                    while (fontIterator.hasNext()) {
                                        FontItem storedFont = fontIterator.next();
                                        if (storedFont != null && storedFont.getFontId() != null && deletedFont.getFontId() != null && deletedFont.getFontId().equals(storedFont.getFontId())) {
                                            AppLogger.logInfo("ObFontConfigManager", "deleteFont: FONT REMOVE FROM JSON " + deletedFont.toString());
                                            fontIterator.remove();
                                            family.setCorruptedCatalog(Boolean.TRUE);
                                        } else if (storedFont != null && storedFont.getFontFile() != null && deletedFont.getFontFile() != null && deletedFont.getFontFile().equals(storedFont.getFontFile())) {
                                            AppLogger.logInfo("ObFontConfigManager", "deleteFont: FONT REMOVE FROM JSON " + deletedFont.toString());
                                            fontIterator.remove();
                                            family.setCorruptedCatalog(Boolean.TRUE);
                                        }
                                    }
                                    // A family whose list is now empty is removed from the family
                                    // list altogether. Families with a null list were skipped
                                    // before this point.
                                    if (family.getFontList().size() == 0) {
                                        AppLogger.logInfo("ObFontConfigManager", "deleteFont: FONT FAMILY REMOVE FROM JSON " + family.toString());
                                        familyIterator.remove();
                                    }
                                }
                            }
                        }
                        // The edited response is serialized with the manager's Gson and saved as
                        // the new font list JSON.
                        AbstractOption.getInstance().setFontListJson(appConfig.getGson().toJson(fontResponse));
                        return;
                    }
                } else {
                    AppLogger.logInfo("ObFontConfigManager", " obFontCategoryResponse OR obFontFamilies may be null or empty.");
                }
            }
        }
    }
}
