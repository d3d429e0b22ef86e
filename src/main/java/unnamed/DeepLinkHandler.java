/*
 * Turns an incoming link into process-wide routing state: parseUri reads the URI's query into
 * public fields, saves several of them to shared preferences, and ends by choosing a route code
 * that callers read afterwards. handleIntent parses every VIEW intent, while parseUriIfUnparsed
 * parses only while parsed is false and then also stores category, event, dates and user type. A
 * user_role parameter also drives analytics, a segment lookup in remote config and a rewrite of
 * the stored onboarding questionnaire. Links whose last path segment ends in the import extension
 * are first copied into the cache directory, and the route then points at that copy.
 */
package unnamed;

import com.google.gson.Gson;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public final class DeepLinkHandler {
    /**
     * Single shared handler returned by getInstance; because it is a public field, it can also be
     * set directly.
     */
    public static DeepLinkHandler instance;

    /**
     * Route chosen by parseUri for callers to act on; "100" is the default when nothing more
     * specific applies.
     */
    public String routeCode;
    public String jsonId;
    public String userUuid;
    public String designId;

    public String folderLinkId;
    public String uriString;
    public String search;
    public String category;
    public String event;
    public String startDate;
    public String endDate;
    public String userType;
    public String userRole;
    public String welcomeText;

    public String utmSource;
    public String utmMedium;
    public String utmCampaign;

    public boolean isImport;
    /**
     * File URI of the cached import copy; null when no import was parsed or when the copy failed.
     */
    public Uri importUri;
    /**
     * Set by parseUri and checked by parseUriIfUnparsed, so that method parses at most once; reset
     * does not clear it.
     */
    public boolean parsed;

    public DeepLinkHandler() {
    }

    //======================================================================
    // INSTANCE
    //======================================================================

    public static DeepLinkHandler getInstance() {
        // The first call creates the instance with the default route 100 and parsed false; later
        // calls return the same object.
        if (instance == null) {
            instance = new DeepLinkHandler();
            instance.routeCode = "100";
            instance.parsed = false;
        }
        return instance;
    }

    //======================================================================
    // RESET
    //======================================================================

    public final void reset() {
        // Restores the default route and clears the link fields, but welcomeText and parsed keep
        // their values and nothing stored in preferences is removed.
        routeCode = "100";
        jsonId = null;
        userUuid = null;
        designId = null;

        folderLinkId = null;
        uriString = null;
        search = null;
        category = null;
        event = null;
        startDate = null;
        endDate = null;
        userType = null;
        userRole = null;

        utmSource = null;
        utmMedium = null;
        utmCampaign = null;

        isImport = false;
        importUri = null;
    }

    //======================================================================
    // PARSE URI
    //======================================================================

    public final void parseUri(Context ctx, Uri uri) {

        Uri normalizedUri = uri;

        // A link of the app's scheme with no query carries its parameters in the host, so a host
        // of id=106 is rebuilt as open?id=106 and then found by the query lookups below.
        if ("planwiz".equalsIgnoreCase(uri.getScheme()) &&
                uri.getQuery() == null &&
                uri.getHost() != null) {

            normalizedUri = Uri.parse("planwiz://open?" + uri.getHost());
        }

        Analytics2.getDefaultInstance()
                .trackUtmParameters(normalizedUri.getEncodedQuery());

        // Starts as the raw id parameter, possibly null; the priority checks at the end usually
        // replace it.
        routeCode = normalizedUri.getQueryParameter("id");

        jsonId = normalizedUri.getQueryParameter("json_id");

        // templateId is the fallback when json_id is missing or empty.
        if (jsonId == null || jsonId.isEmpty()) {
            jsonId = normalizedUri.getQueryParameter("templateId");
        }

        userUuid = normalizedUri.getQueryParameter("user_uuid");

        designId = normalizedUri.getQueryParameter("design_id");

        folderLinkId = normalizedUri.getQueryParameter("folder_link_id");

        uriString = String.valueOf(normalizedUri);

        search = normalizedUri.getQueryParameter("search");

        category = normalizedUri.getQueryParameter("category");

        event = normalizedUri.getQueryParameter("event");

        startDate = normalizedUri.getQueryParameter("start_date");

        endDate = normalizedUri.getQueryParameter("end_date");

        userType = normalizedUri.getQueryParameter("user_type");



        welcomeText =  normalizedUri.getQueryParameter("welcome_text");
        // Stored only when non-empty, so a link without welcome_text leaves the previously saved
        // text in place.
        if (welcomeText != null && !welcomeText.isEmpty()) {
            AppPreferences welcomePreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) welcomePreferences.editor).putString("utm_welcome_text", welcomeText);
            ((SharedPreferences.Editor) welcomePreferences.editor).apply();
        }

        userRole = normalizedUri.getQueryParameter("user_role");

        // A non-blank role updates analytics, then the saved user segment, then the saved
        // questionnaire, all before the UTM values are read.
        if (userRole != null && !userRole.trim().isEmpty()) {

            String analyticsText = AppUtils.selectedAnsTextForAnalytics(userRole);

            AlarmManagerImpl.getInstance().track(1, AppPreferences.getInstance().getUserId(), analyticsText);

            String questionnaireJson = AppPreferences.getInstance().getOnboardingQuestionnaire();

            UserQuestionnaireRequest user;
            // A stored questionnaire that is absent or fails to parse leads to a fresh user built
            // from the organiser's uuid and country, so setUserRole always has a user to update.
            if (questionnaireJson != null && !questionnaireJson.isEmpty()) {
                try {
                    Gson converter = JsonUtils.getConverter();
                    user = (UserQuestionnaireRequest) converter.fromJson(questionnaireJson, new TypeHolder<>(UserQuestionnaireRequest.class));
                } catch (Exception e) {
                    e.getMessage();
                    user = null;
                }
            } else {
                user = null;
            }

            if (user == null) {
                user = new UserQuestionnaireRequest();
                user.setUuid(AppContext.getInstance().getUuid());
                user.setCountry(AppContext.getInstance().getCountry());
            }

            user.setUserRole(userRole);

            PlannerHost plannerHost = PlannerHost.getInstance();
            CallbackRouter configSource = (CallbackRouter) plannerHost.target;
            String roleDefinitionConfig;
            if (configSource != null) {
                configSource.getString("role_defination_config");
                // An empty config string counts as no config, which leaves the segment as other.
                if (!((CallbackRouter) plannerHost.target).getString("role_defination_config").isEmpty()) {
                    roleDefinitionConfig = ((CallbackRouter) plannerHost.target).getString("role_defination_config");
                } else {
                    roleDefinitionConfig = null;
                }
            } else {
                roleDefinitionConfig = null;
            }
            // Fallback segment when there is no config or no fragment matches.
            String segment = "other";

            if (roleDefinitionConfig != null && !roleDefinitionConfig.isEmpty()) {
                try {
                    JSONObject segmentsJson = new JSONObject(roleDefinitionConfig);

                    boolean isMatched = false;

                    // Config keys are segment names mapped to comma-separated role fragments; the
                    // first key, in JSONObject iteration order, with a fragment found
                    // case-insensitively inside the role wins. For example, {"pro":"planner,
                    // organizer"} with role Event Planner gives segment pro.
                    for (Iterator<String> it = segmentsJson.keys(); it.hasNext(); ) {
                        String key = it.next();
                        String keysString = segmentsJson.getString(key);

                        if (keysString != null && !keysString.isEmpty()) {

                            String[] roles = keysString.split(",");

                            for (String role : roles) {
                                role = role.trim();

                                if (!role.isEmpty() && userRole.toLowerCase().contains(role.toLowerCase())) {
                                    segment = key;
                                    isMatched = true;
                                    break;
                                }
                            }
                        }

                        if (isMatched) {
                            break;
                        }
                    }

                } catch (Exception e) {
                    // Config text that is not valid JSON leaves the segment as other.
                    e.getMessage();
                }
            }

            // The segment is stored even when it is the fallback other, and it replaces any
            // earlier value.
            AppPreferences segmentPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) segmentPreferences.editor).putString("key_user_segment", segment);
            ((SharedPreferences.Editor) segmentPreferences.editor).apply();

            // Runs after the segment is put into preferences; the questionnaire is then saved and
            // ads refreshed.
            ErrorAction.getInstance().update();
            // Saves the user, now carrying the new role, back as the onboarding questionnaire
            // JSON.
            String updatedQuestionnaires = JsonUtils.getConverter().toJson(user, UserQuestionnaireRequest.class);
            AppPreferences questionnairePreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) questionnairePreferences.editor).putString("onborading_user_questionnaries", updatedQuestionnaires);
            ((SharedPreferences.Editor) questionnairePreferences.editor).apply();
            AdShowManager.getInstance().refresh();
        }

        utmSource = normalizedUri.getQueryParameter("utm_source");
        utmMedium = normalizedUri.getQueryParameter("utm_medium");

        utmCampaign = normalizedUri.getQueryParameter("utm_campaign");

        AppPreferences utmPreferences = AppPreferences.getInstance();
        // Each UTM value is stored only when non-empty, so an earlier link's value survives a link
        // that omits it.
        if (utmSource != null && !utmSource.isEmpty()) {
            ((SharedPreferences.Editor) utmPreferences.editor).putString("deeplink_utm_source", utmSource);
            ((SharedPreferences.Editor) utmPreferences.editor).apply();
        }
        if (utmMedium != null && !utmMedium.isEmpty()) {
            ((SharedPreferences.Editor) utmPreferences.editor).putString("deeplink_utm_medium", utmMedium);
            ((SharedPreferences.Editor) utmPreferences.editor).apply();
        }
        if (utmCampaign != null && !utmCampaign.isEmpty()) {
            ((SharedPreferences.Editor) utmPreferences.editor).putString("deeplink_utm_campaign", utmCampaign);
            ((SharedPreferences.Editor) utmPreferences.editor).apply();
        }

        String rawLast = normalizedUri.getLastPathSegment();
        // Only the ending of the last path segment is checked, so a link to any file with that
        // extension counts as an import.
        isImport =
                (rawLast != null &&
                        rawLast.endsWith(".planwiz"));

        // Set before route resolution, so every return below leaves the handler marked as parsed.
        parsed = true;


        /* resolve routeCode priority */

        if (jsonId != null && !jsonId.isEmpty()) {
            // Routes are tried in a fixed priority: template 106, user and design together 113,
            // search 107, category 111, user type 112, import 110, then the raw id or 100. A link
            // carrying both search and category therefore routes to 107.
            routeCode = "106";
            return;
        }

        if (userUuid != null &&
                !userUuid.isEmpty() &&
                designId != null &&
                !designId.isEmpty()) {

            routeCode = "113";
            return;
        }

        if (search != null && !search.isEmpty()) {
            routeCode = "107";
            return;
        }

        if (category != null && !category.isEmpty()) {
            routeCode = "111";
            return;
        }

        if (userType != null && !userType.isEmpty()) {
            routeCode = "112";
            return;
        }

        if (isImport) {

            // The copy runs before the route is set; if it fails, importUri is null while the
            // route is still 110.
            importUri = copyToTemp(ctx, normalizedUri);

            routeCode = "110";

            return;
        }

        // An id parameter survives only when none of the cases above matched; a missing or empty
        // id falls back to 100.
        if (routeCode == null || routeCode.isEmpty()) {
            routeCode = "100";
        }
    }

    /**
     * Copies the linked content into one fixed file in the cache directory, replacing any earlier
     * import, and returns a file URI for it; any error, or a resolver that returns no stream,
     * yields null.
     */
    private Uri copyToTemp(Context ctx, Uri src) {

        try {

            // A file or content private to this app is not read.
            if (!AppConfig.isReadableImport(ctx, src)) {
                return null;
            }

            File dst = new File(
                    ctx.getCacheDir(),
                    "temp_import_file.planwiz");

            InputStream in =
                    ctx.getContentResolver().openInputStream(src);

            if (in == null) {
                return null;
            }

            // Both streams are closed, output first, with close failures kept as suppressed
            try (
                    InputStream input = in;
                    FileOutputStream out =
                            new FileOutputStream(dst)
            ) {

                StreamUtils.copy(input, out);
            }

            dst.getAbsolutePath();

            return Uri.fromFile(dst);

        } catch (Throwable error) {

            error.printStackTrace();

            return null;
        }
    }

    //——————————————————————————————————————————————————————————————
    // HANDLE INTENT
    //——————————————————————————————————————————————————————————————

    public final void handleIntent(Context ctx, Intent intent) {
        Objects.toString(intent.getData());

        // Only VIEW intents are parsed; their data is dereferenced, so a VIEW intent without data
        // throws NullPointerException.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri data = intent.getData();
            data.toString();
            parseUri(ctx, data);
            // The main screen and the notification routes read the link through AppConfig: it
            // gets what was just parsed here, so both read the same link.
            AppConfig.getInstance().takeLink(this);
        }

        Objects.toString(importUri);
    }

    //——————————————————————————————————————————————————————————————
    // Parse Intent URI if not already parsed
    //——————————————————————————————————————————————————————————————

    public final void parseUriIfUnparsed(Context ctx, Uri uri) {

        Objects.toString(uri);

        // A null uri, or a handler already marked parsed, leaves all fields and preferences
        // unchanged.
        if (uri != null &&
                !parsed) {

            parseUri(ctx, uri);

            // These values are written even when absent from the link, so each parse replaces what
            // the previous link stored.
            AppPreferences categoryPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) categoryPreferences.editor).putString("deeplink_category_name", category);
            ((SharedPreferences.Editor) categoryPreferences.editor).apply();
            AppPreferences eventPreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) eventPreferences.editor).putString("deeplink_event", event);
            ((SharedPreferences.Editor) eventPreferences.editor).apply();
            AppPreferences startDatePreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) startDatePreferences.editor).putString("deeplink_start_date", startDate);
            ((SharedPreferences.Editor) startDatePreferences.editor).apply();
            AppPreferences endDatePreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) endDatePreferences.editor).putString("deeplink_end_date", endDate);
            ((SharedPreferences.Editor) endDatePreferences.editor).apply();
            // User type is stored as the text of the id from AppUtils2.getUserTypeId, not as the
            // raw parameter.
            AppPreferences userTypePreferences = AppPreferences.getInstance();
            ((SharedPreferences.Editor) userTypePreferences.editor).putString("parameter_user_type", "" + AppUtils2.getUserTypeId(userType));
            ((SharedPreferences.Editor) userTypePreferences.editor).apply();

            Objects.toString(importUri);
        }
    }

}
