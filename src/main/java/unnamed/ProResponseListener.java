package unnamed;

import com.android.volley.Response;
import com.ui.activity.PW_EditActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The template preview's reply from the edit-template endpoint (PW_EditActivity
 * .requestEditTemplate, taken for deep links), handled as the preview endpoint's reply is
 * (PagesLoadListener) and as the book preview takes the same reply (TemplateResponseListener):
 * the request is no longer in flight, the storage prefix becomes the resource and font base
 * URLs, the template's pages are parsed in the order of its page sequence, and fonts load once a
 * page was parsed. A reply without a prefix changes nothing.
 */
public final class ProResponseListener implements Response.Listener {
    public final PW_EditActivity activity;
    public final int jsonId;
    public final String requestBody;
    public final String url;

    public ProResponseListener(PW_EditActivity activity, int jsonId, String requestBody, String url) {
        this.activity = activity;
        this.jsonId = jsonId;
        this.requestBody = requestBody;
        this.url = url;
    }

    @Override
    public void onResponse(Object result) {
        DesignTemplate response = (DesignTemplate) result;
        PW_EditActivity editActivity = this.activity;
        try {
            if (!AppUtils2.isContextAlive(editActivity)) {
                return;
            }
            editActivity.isRequestSent = false;
            if (response == null || response.getData() == null) {
                return;
            }
            String prefixUrl = response.getData().getPrefixUrl();
            if (prefixUrl == null || prefixUrl.isEmpty()) {
                return;
            }
            AppPreferences.getInstance().setPrefixUrl(prefixUrl);
            ApiConstants.RESOURCE_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "resource/";
            ApiConstants.FONT_BASE_URL = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
            String pagesSequence = response.getData().getPagesSequence();
            Object jsonData = response.getData().getJsonData();
            if (jsonData == null) {
                return;
            }
            ArrayList pageOrder = new ArrayList();
            if (pagesSequence != null && !pagesSequence.isEmpty()) {
                pageOrder = new ArrayList(Arrays.asList(pagesSequence.split(",")));
            }
            editActivity.pages = PW_EditActivity.parseTemplateJson(editActivity, JsonUtils.getInstance().toJson(jsonData), pageOrder);
            if (editActivity.pages != null && editActivity.pages.size() > 0) {
                editActivity.loadFonts();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
