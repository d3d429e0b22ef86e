/*
 * Holds one deep link's parameters in a single process-wide instance, filled from a VIEW intent, a
 * link URI or a link parsed elsewhere, and persists selected values through AppPreferences.
 * parseUri fills the fields, saves UTM, welcome-text, role segment and questionnaire data, and
 * picks sourceCode from which parameters are present. handleUriAndSave also saves the category,
 * event, date and user-type preferences, and it runs only while parsed is false. takeLink copies
 * an already parsed link into the same fields, and reset clears most of them between links.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public final class AppConfig {

    /**
     * Created lazily by getInstance, which also sets sourceCode to "100" and parsed to false;
     * assigning it directly replaces the holder that every caller then reads.
     */
    public static AppConfig instance = null;

    public String jsonId;
    public String userUuid;
    public String designId;
    public String folderLinkId;
    public String uriString;
    public String searchQuery;
    public String category;
    public String event;
    public String startDate;
    public String endDate;
    public String userType;
    public String userRole;
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    /**
     * True when the link's last path segment ends in ".planwiz"; set by parseUri and takeLink.
     */
    public boolean isPlanFile;
    /**
     * Set true near the end of every parseUri call; while true, handleUriAndSave returns at once.
     */
    public boolean parsed;
    /**
     * File URI of the cache copy made for a plan-file link, or null when no copy was made or the
     * copy failed.
     */
    public Uri importUri;
    /**
     * Starts at "100"; parseUri first sets it to the link's id parameter and then overwrites it
     * with a fixed code when one of the checked parameters is present.
     */
    public String sourceCode;
    public String welcomeText;

    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
            instance.sourceCode = "100";
            instance.parsed = false;
        }
        return instance;
    }

    /**
     * Clears the link fields and restores sourceCode to "100"; parsed and welcomeText keep their
     * values, so a reset alone does not let a later link through handleUriAndSave.
     */
    public final void reset() {
        this.sourceCode = "100";
        this.jsonId = null;
        this.userUuid = null;
        this.designId = null;
        this.folderLinkId = null;
        this.uriString = null;
        this.searchQuery = null;
        this.category = null;
        this.event = null;
        this.startDate = null;
        this.endDate = null;
        this.userType = null;
        this.userRole = null;
        this.utmSource = null;
        this.utmMedium = null;
        this.utmCampaign = null;
        this.isPlanFile = false;
        this.importUri = null;
    }

    /**
     * Other actions leave every field as it was; unlike handleUriAndSave, this path ignores parsed
     * and does not write the category, event, date or user-type preferences.
     */
    public final void handleIntent(Context context, Intent intent) {
        Objects.toString(intent.getData());
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            uri.toString();
            parseUri(context, uri);
        }
        Objects.toString(this.importUri);
    }

    public final void handleUriAndSave(Context context, Uri uri) {
        Objects.toString(uri);
        // A null URI or an already parsed link skips both parsing and saving, so calls after the
        // first parse have no effect.
        if (uri == null || this.parsed) {
            return;
        }
        parseUri(context, uri);
        // Each putString is followed by apply on the same editor; a null field value removes the
        // stored key, because SharedPreferences treats a null string as a removal.
        AppPreferences categoryPrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) categoryPrefs.editor).putString("deeplink_category_name", this.category);
        ((SharedPreferences.Editor) categoryPrefs.editor).apply();
        AppPreferences eventPrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) eventPrefs.editor).putString("deeplink_event", this.event);
        ((SharedPreferences.Editor) eventPrefs.editor).apply();
        AppPreferences startDatePrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) startDatePrefs.editor).putString("deeplink_start_date", this.startDate);
        ((SharedPreferences.Editor) startDatePrefs.editor).apply();
        AppPreferences endDatePrefs = AppPreferences.getInstance();
        ((SharedPreferences.Editor) endDatePrefs.editor).putString("deeplink_end_date", this.endDate);
        ((SharedPreferences.Editor) endDatePrefs.editor).apply();
        AppPreferences userTypePrefs = AppPreferences.getInstance();
        // The user type name becomes its id from AppUtils2.getUserTypeId, stored as text through
        // string concatenation.
        String userTypeCode = "" + AppUtils2.getUserTypeId(this.userType);
        ((SharedPreferences.Editor) userTypePrefs.editor).putString("parameter_user_type", userTypeCode);
        ((SharedPreferences.Editor) userTypePrefs.editor).apply();
        Objects.toString(this.importUri);
    }

    /**
     * The sourceCode choice at the end reads fields set earlier in this method, so it has to stay
     * last.
     */
    public final void parseUri(Context context, Uri uri) {
        Uri parsedUri = uri;
        if ("planwiz".equalsIgnoreCase(uri.getScheme()) && uri.getQuery() == null && uri.getHost() != null) {
            parsedUri = Uri.parse("planwiz://open?" + uri.getHost());
        }
        // The encoded query reaches analytics before any field is set, whatever the link holds.
        Analytics.getDefaultInstance().trackUtmParams(parsedUri.getEncodedQuery());
        this.sourceCode = parsedUri.getQueryParameter("id");
        this.jsonId = parsedUri.getQueryParameter("json_id");
        // templateId is read only when json_id is absent or empty, so a non-empty json_id wins.
        if (this.jsonId == null || this.jsonId.isEmpty()) {
            this.jsonId = parsedUri.getQueryParameter("templateId");
        }
        this.userUuid = parsedUri.getQueryParameter("user_uuid");
        this.designId = parsedUri.getQueryParameter("design_id");
        this.folderLinkId = parsedUri.getQueryParameter("folder_link_id");
        this.uriString = String.valueOf(parsedUri);
        this.searchQuery = parsedUri.getQueryParameter("search");
        this.category = parsedUri.getQueryParameter("category");
        this.event = parsedUri.getQueryParameter("event");
        this.startDate = parsedUri.getQueryParameter("start_date");
        this.endDate = parsedUri.getQueryParameter("end_date");
        this.userType = parsedUri.getQueryParameter("user_type");
        this.welcomeText = parsedUri.getQueryParameter("welcome_text");
        String welcomeTextParam = this.welcomeText;
        // The welcome text is saved only when non-empty, so a link without it leaves an earlier
        // saved text in place.
        if (welcomeTextParam != null && !welcomeTextParam.isEmpty()) {
            AppPreferences welcomePrefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) welcomePrefs.editor).putString("utm_welcome_text", this.welcomeText);
            ((SharedPreferences.Editor) welcomePrefs.editor).apply();
        }
        this.userRole = parsedUri.getQueryParameter("user_role");
        String userRole = this.userRole;
        // A null, empty or whitespace-only role skips the whole block: no answer submission, no
        // segment and no questionnaire update.
        if (userRole != null && !userRole.trim().isEmpty()) {
            String roleName = userRole;
            String selectedTextResult = OnboardingQuestionFragment.selectedAnsTextForAnalytics(userRole);
            // Sends the analytics answer text derived from the role through NetworkSyncManager
            // with the stored user id, before the questionnaire is updated.
            NetworkSyncManager.getInstance().submitAnswer(1, AppPreferences.getInstance().getUserId(), selectedTextResult);
            String userQuestionnairsJson = AppPreferences.getInstance().getOnboardingQuestionnaire();
            UserQuestionnaireRequest userQuestionnaireRequest = null;
            // A stored questionnaire that is missing, empty or fails to parse is replaced by a new
            // request holding only the uuid and country code from AppContext.
            if (userQuestionnairsJson != null && !userQuestionnairsJson.isEmpty()) {
                try {
                    userQuestionnaireRequest = GsonProvider.getPlainGson().fromJson(userQuestionnairsJson, UserQuestionnaireRequest.class);
                } catch (Exception e) {
                    String message = e.getMessage();
                }
            }
            if (userQuestionnaireRequest == null) {
                userQuestionnaireRequest = new UserQuestionnaireRequest();
                userQuestionnaireRequest.setUuid(AppContext.getInstance().getUuid());
                userQuestionnaireRequest.setCountry(AppContext.getInstance().getCountryCode());
            }
            userQuestionnaireRequest.setUserRole(roleName);
            // Remote config maps each segment key to a comma-separated list of role words; the
            // first key, in the object's key order, with a word contained in the lowercased role
            // becomes the segment, otherwise "other". Example: {"student":"student, pupil"} with
            // role "High School Student" matches "student", so the segment is "student".
            String jsonConfig = RemoteConfigManager.getInstance().getRoleDefinitionConfig();
            String selectedSegment = "other";
            if (jsonConfig != null && !jsonConfig.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonConfig);
                    Iterator<?> keys = jsonObject.keys();
                    boolean found = false;
                    while (keys.hasNext() && !found) {
                        String key = (String) keys.next();
                        String roleStrings = jsonObject.getString(key);
                        if (roleStrings != null && !roleStrings.isEmpty()) {
                            // Each word is trimmed and lowercased before the substring test; an
                            // empty word between two commas is contained in any role and matches
                            // at once.
                            String[] roles = roleStrings.split(",");
                            int length = roles.length;
                            int i = 0;
                            while (true) {
                                if (i < length) {
                                    String role = roles[i].trim().toLowerCase();
                                    if (roleName.toLowerCase().contains(role)) {
                                        selectedSegment = key;
                                        found = true;
                                        break;
                                    }
                                    i++;
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or read failure leaves the segment "other", since a match ends the
                    // loop before any later read.
                    String message1 = e.getMessage();
                }
            }
            // The segment is saved even when it is "other".
            AppPreferences segmentPrefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) segmentPrefs.editor).putString("key_user_segment", selectedSegment);
            ((SharedPreferences.Editor) segmentPrefs.editor).apply();
            String questionnaireJson = GsonProvider.getPlainGson().toJson(userQuestionnaireRequest, UserQuestionnaireRequest.class);
            AppPreferences questionnairePrefs = AppPreferences.getInstance();
            ((SharedPreferences.Editor) questionnairePrefs.editor).putString("onborading_user_questionnaries", questionnaireJson);
            ((SharedPreferences.Editor) questionnairePrefs.editor).apply();
            // Runs after the segment and the questionnaire have been put and applied.
            BillingManager.getInstance().updateStudentIapFromPreferences();
        }
        this.utmSource = parsedUri.getQueryParameter("utm_source");
        this.utmMedium = parsedUri.getQueryParameter("utm_medium");
        this.utmCampaign = parsedUri.getQueryParameter("utm_campaign");
        AppPreferences utmPrefs = AppPreferences.getInstance();
        String utmSource = this.utmSource;
        String utmMedium = this.utmMedium;
        String utmCampaign = this.utmCampaign;
        // Each UTM value is saved only when non-empty, so values from an earlier link remain for
        // any parameter this link lacks; all three writes share one editor.
        if (utmSource != null && !utmSource.isEmpty()) {
            ((SharedPreferences.Editor) utmPrefs.editor).putString("deeplink_utm_source", utmSource);
            ((SharedPreferences.Editor) utmPrefs.editor).apply();
        }
        if (utmMedium != null && !utmMedium.isEmpty()) {
            ((SharedPreferences.Editor) utmPrefs.editor).putString("deeplink_utm_medium", utmMedium);
            ((SharedPreferences.Editor) utmPrefs.editor).apply();
        }
        if (utmCampaign != null && !utmCampaign.isEmpty()) {
            ((SharedPreferences.Editor) utmPrefs.editor).putString("deeplink_utm_campaign", utmCampaign);
            ((SharedPreferences.Editor) utmPrefs.editor).apply();
        }
        String lastPathSegment = parsedUri.getLastPathSegment();
        // The suffix test is case-sensitive, so "plan.PLANWIZ" does not count as a plan file.
        boolean isPlanFile = lastPathSegment != null && lastPathSegment.endsWith(".planwiz");
        this.isPlanFile = isPlanFile;
        // parsed is set before the import copy below, so it is true even when that copy fails.
        this.parsed = true;
        // The first matching rule sets sourceCode: json_id, then user_uuid and design_id together,
        // then search, category, user_type and finally a plan file; a link with none of these
        // keeps its id parameter, or "100" when that is absent or empty. Example: a link with both
        // search and category gets "107".
        if (this.jsonId != null && !this.jsonId.isEmpty()) {
            this.sourceCode = "106";
        } else if (this.userUuid != null && !this.userUuid.isEmpty() && this.designId != null && !this.designId.isEmpty()) {
            this.sourceCode = "113";
        } else if (this.searchQuery != null && !this.searchQuery.isEmpty()) {
            this.sourceCode = "107";
        } else if (this.category != null && !this.category.isEmpty()) {
            this.sourceCode = "111";
        } else if (this.userType != null && !this.userType.isEmpty()) {
            this.sourceCode = "112";
        } else if (this.isPlanFile) {
            // Copy the shared file into the cache so it can be opened by file URI.
            Uri fileUri = null;
            // The cache file has a fixed name, so each import overwrites the previous copy.
            File tempFile = new File(context.getCacheDir(), "temp_import_file.planwiz");
            try {
                // A file or content private to this app is not read.
                boolean readable = isReadableImport(context, parsedUri);
                try (InputStream inputStream = readable ? context.getContentResolver().openInputStream(parsedUri) : null) {
                    // A refused URI or a null stream leaves fileUri null without an error.
                    if (inputStream != null) {
                        try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                            com.google.common.io.ByteStreams.copy(inputStream, outputStream);
                        }
                        tempFile.getAbsolutePath();
                        fileUri = Uri.fromFile(tempFile);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
                fileUri = null;
            }
            // importUri is null when the copy was refused or failed, yet sourceCode becomes "110"
            // either way.
            this.importUri = fileUri;
            this.sourceCode = "110";
        } else {
            String sourceCode = this.sourceCode;
            if (sourceCode == null || sourceCode.isEmpty()) {
                this.sourceCode = "100";
            }
        }
    }

    /**
     * Whether a shared plan file may be copied in: neither a file inside this app's own data
     * directory nor content from this app's own provider, which only the app itself can read.
     */
    public static boolean isReadableImport(Context context, Uri uri) throws java.io.IOException {
        // File URIs are compared by canonical path, which resolves ".." and symbolic links, and
        // the trailing separator keeps a sibling directory from matching. Example: with dataDir
        // "/data/data/app", "/data/data/app/files/x.planwiz" is refused but
        // "/data/data/app2/x.planwiz" is allowed.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            String path = uri.getPath();
            // A file URI without a path is refused; an IOException from getCanonicalPath
            // propagates, and parseUri's catch turns it into a null importUri.
            return path != null && !new File(path).getCanonicalPath().startsWith(new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator);
        }
        String authority = uri.getAuthority();
        // A missing authority, or one that no installed provider resolves, is allowed; only a
        // provider whose package equals this app's package is refused.
        ProviderInfo provider = authority == null ? null : context.getPackageManager().resolveContentProvider(authority, 0);
        return provider == null || !context.getPackageName().equals(provider.packageName);
    }

    /**
     * Whether the template catalog should open on the tab named by the saved deep-link category
     * (AppPreferences' deeplink_category_name) rather than on a catalog id. Nothing sets it yet, so
     * the catalog matches by id.
     */
    public boolean preselectCategory;

    /**
     * The purchase sheet's (PurchaseFragmentD) switches for the verified-subscription path and
     * the free-trial success path; like the twins' AppConstants.isPurchaseFlowEnabled and
     * isFreeTrialSuccessEnabled, nothing in the tree sets them, so both stay off.
     */
    public static boolean subscriptionSyncEnabled;
    public static boolean freeTrialEnabled;



    /**
     * Taps on the page's lock toggle closer together than this (ms) count as one; the same
     * debounce the editor's sticker taps use (AppConfig2.debounceDelay).
     */
    public static final int MIN_CLICK_INTERVAL = AppConfig2.debounceDelay;


    /**
     * A deep link that reached the app some other way than a VIEW intent (the install referrer
     * the splash reads): parsed and saved as handleUriAndSave does, at most once.
     */
    public final void handleDeepLink(Context context, Uri uri) {
        // Unlike handleIntent, this path also writes the category, event, date and user-type
        // preferences.
        handleUriAndSave(context, uri);
    }


    /**
     * The font colour bar's list starts with "no colour" (transparent, null) and no row selected
     * (-2), as the planner field's colour bar sets up the same list.
     */
    public static final Integer TRANSPARENT_COLOR = null;
    public static final int DEFAULT_COLOR_POSITION = -2;

    /**
     * Takes the link the launch chain parsed (DeepLinkHandler.handleIntent, which the lock screen
     * and the splash call) under this holder's names, so the main screen, which reads the link
     * here, acts on the same link: its route (id) as sourceCode, its search as searchQuery and an
     * import as isPlanFile.
     */
    public final void takeLink(DeepLinkHandler link) {
        // Copies every link field, parsed included, but writes no preferences and calls no
        // analytics; once parsed is copied as true, handleUriAndSave and handleDeepLink skip later
        // links.
        this.sourceCode = link.routeCode;
        this.jsonId = link.jsonId;
        this.userUuid = link.userUuid;
        this.designId = link.designId;
        this.folderLinkId = link.folderLinkId;
        this.uriString = link.uriString;
        this.searchQuery = link.search;
        this.category = link.category;
        this.event = link.event;
        this.startDate = link.startDate;
        this.endDate = link.endDate;
        this.userType = link.userType;
        this.userRole = link.userRole;
        this.utmSource = link.utmSource;
        this.utmMedium = link.utmMedium;
        this.utmCampaign = link.utmCampaign;
        this.isPlanFile = link.isImport;
        this.importUri = link.importUri;
        this.parsed = link.parsed;
        this.welcomeText = link.welcomeText;
    }
}
