/*
 * Handles a successful Volley response for a project load. It acts only when the launcher's
 * activity is still alive and the response carries a non-empty prefix URL. It stores that prefix
 * in preferences and rebuilds the static resource and font base URLs from it. It then parses the
 * JSON page data into the launcher's journal list, in the order given by a comma-separated page
 * sequence, and starts font loading when at least one journal results. Any throwable raised along
 * the way is printed and swallowed, so the launcher keeps whatever state was set before the
 * failure.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;

public final class ProjectLoadListener implements Response.Listener<ApiResponse5> {
    public final JournalEditorLauncher ctx;

    public ProjectLoadListener(JournalEditorLauncher ctx, String projectId, String chapterId) {
        this.ctx = ctx;
    }

    @Override
    public final void onResponse(ApiResponse5 response) {
        JournalEditorLauncher act = this.ctx;
        try {
        // A response that arrives after the activity's context has gone changes neither
        // preferences nor launcher state.
        if(AppUtils2.isContextAlive(act.activity)){
            if (response.getData() != null) {
                if (response.getData().getPrefixUrl() != null && !response.getData().getPrefixUrl().isEmpty()) {
                    DesignTemplate.TemplateInfo energyEvents;
                    energyEvents =  response.getData();
                    AppPreferences.getInstance().setPrefixUrl(energyEvents.getPrefixUrl());
                    // Both URLs are built from the prefix read back from preferences with no
                    // separator added, so a stored prefix P gives P + "resource/" and P +
                    // "fonts/".
                    ApiConstants.RESOURCE_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                    ApiConstants.FONT_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    String pageSequence = energyEvents.getPagesSequence();
                    Object jsonData = energyEvents.getJsonData();
                    if (jsonData != null) {
                        String energyEventListStr;
                        energyEventListStr = JsonUtils.getInstance().toJson(jsonData);
                        // A null or empty page sequence gives an empty order list; otherwise
                        // "3,1,2" becomes the string list ["3", "1", "2"], passed with the
                        // re-serialized JSON to parseJournals.
                        act.journalObjects = JournalEditorLauncher.parseJournals(act, energyEventListStr, (pageSequence == null || pageSequence.isEmpty()) ? new ArrayList() : new ArrayList(Arrays.asList(pageSequence.split(","))));

                        // Fonts load only when parsing produced a non-null, non-empty list.
                        if (act.journalObjects != null && act.journalObjects.size() > 0) {
                            act.loadFonts();
                        }
                    }
                } else {
                    response.getData().getPrefixUrl();
                    if (response.getData().getPrefixUrl() != null) {
                        response.getData().getPrefixUrl().isEmpty();
                    }
                    JsonUtils.getInstance().toJson(response, ApiResponse5.class);
                }
            }
        }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
