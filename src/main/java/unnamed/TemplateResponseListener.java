package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public final class TemplateResponseListener implements Response.Listener {
    public final BookPreviewFragment owner;

    public TemplateResponseListener(BookPreviewFragment bookPreviewFragment, String str, String str2) {
        this.owner = bookPreviewFragment;
    }

    /*
     * The template preview's guest login (PW_EditActivity.requestTemplateJson), asked for when no
     * session token was stored: a usable token is stored and the request that needed it runs
     * again (1 the preview's template, 2 the edit template); a reply without a token leaves the
     * screen with its connection error, as the sticker screens' guest login does.
     */
    public com.ui.activity.PW_EditActivity editActivity;
    public int requestType;
    public int jsonId;

    public TemplateResponseListener(com.ui.activity.PW_EditActivity activity, int requestType, int jsonId) {
        this.owner = null;
        this.editActivity = activity;
        this.requestType = requestType;
        this.jsonId = jsonId;
    }

    private void onGuestLogin(CoverImagesResponse response) {
        com.ui.activity.PW_EditActivity activity = this.editActivity;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (!AppUtils2.isActivityValid(activity)) {
            return;
        }
        if (token == null || token.isEmpty()) {
            activity.showConnectionError();
            return;
        }
        AppPreferences.getInstance().setSessionToken(token);
        if (this.requestType == 2) {
            activity.requestEditTemplate(this.jsonId);
        } else {
            activity.requestPreviewTemplate(this.jsonId);
        }
    }

    @Override
    public final void onResponse(Object obj) {
        if (this.editActivity != null) {
            onGuestLogin((CoverImagesResponse) obj);
            return;
        }
        if (this.collections != null) {
            onCollectionsTemplate((ApiResponse5) obj);
            return;
        }
        if (this.pagesSheet != null) {
            onPagesSheetGuestLogin((CoverImagesResponse) obj);
            return;
        }
        DesignTemplate response = (DesignTemplate) obj;
        BookPreviewFragment bookPreviewFragment = this.owner;
        try {
            // Any failure is caught and printed, so a malformed response leaves the preview
            // unchanged and nothing propagates to Volley.
            if (AppUtils2.isContextAlive(bookPreviewFragment.hostActivity) && response.getData() != null) {
                if (response.getData().getPrefixUrl() != null && !response.getData().getPrefixUrl().isEmpty()) {
                    Objects.toString(response.getData());
                    AppPreferences.getInstance().setPrefixUrl(response.getData().getPrefixUrl());
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppPreferences.getInstance().getPrefixUrl());
                    sb.append("resource/");
                    // The resource and font base URLs both derive from the stored prefix, for
                    // example prefix "p/" gives "p/resource/" and "p/fonts/".
                    AppConstants.resourceBaseUrl = sb.toString();
                    AppConstants.fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    String pagesSequence = response.getData().getPagesSequence();
                    Object jsonData = response.getData().getJsonData();
                    if (jsonData != null) {
                        String json = GsonProvider.getGson().toJson(jsonData);
                        ArrayList pages = new ArrayList();
                        if (pagesSequence != null && !pagesSequence.isEmpty()) {
                            // pagesSequence is a comma-separated list such as "1,3,2", giving
                            // three entries, and an empty or null value leaves the list empty.
                            pages = new ArrayList(Arrays.asList(pagesSequence.split(",")));
                        }
                        bookPreviewFragment.journalPages = BookPreviewFragment.parseTemplateJson(bookPreviewFragment, json, pages);
                        // Fonts load only when parsing produced at least one page.
                        if (bookPreviewFragment.journalPages.size() > 0) {
                            bookPreviewFragment.loadFonts();
                            return;
                        }
                        return;
                    }
                    return;
                }
                response.getData().getPrefixUrl();
                if (response.getData().getPrefixUrl() != null) {
                    response.getData().getPrefixUrl().isEmpty();
                }
                GsonProvider.getGson().toJson(response, DesignTemplate.class);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** The collections preview (CollectionsFragment.fetchTemplate) this template reply is for. */
    public CollectionsFragment collections;

    public TemplateResponseListener(CollectionsFragment fragment, String requestBody, String url) {
        this.owner = null;
        this.collections = fragment;
    }

    /**
     * The collections preview's template reply, handled as the book preview's above: the prefix
     * URL is stored with the resource and font base URLs built from it, the pages are parsed from
     * the template JSON in the order pages_sequence gives (CollectionsFragment.parsePageJson), and
     * the fonts load when a page came out. A malformed reply is printed and leaves the preview as
     * it is.
     */
    private void onCollectionsTemplate(ApiResponse5 response) {
        CollectionsFragment fragment = this.collections;
        try {
            if (AppUtils2.isContextAlive(fragment.activity) && response != null && response.getData() != null) {
                String prefixUrl = response.getData().getPrefixUrl();
                if (prefixUrl != null && !prefixUrl.isEmpty()) {
                    AppPreferences.getInstance().setPrefixUrl(prefixUrl);
                    AppConstants.resourceBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                    AppConstants.fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    String pagesSequence = response.getData().getPagesSequence();
                    Object jsonData = response.getData().getJsonData();
                    if (jsonData != null) {
                        String json = GsonProvider.getGson().toJson(jsonData);
                        ArrayList keys = new ArrayList();
                        if (pagesSequence != null && !pagesSequence.isEmpty()) {
                            keys = new ArrayList(Arrays.asList(pagesSequence.split(",")));
                        }
                        fragment.pages = CollectionsFragment.parsePageJson(fragment, json, keys);
                        if (fragment.pages.size() > 0) {
                            fragment.loadFonts();
                        }
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /** The pages sheet (PagesFromBookBottomDialog.fetchTemplateJson) this guest login is for. */
    public PagesFromBookBottomDialog pagesSheet;

    public TemplateResponseListener(PagesFromBookBottomDialog sheet, int jsonId) {
        this.owner = null;
        this.pagesSheet = sheet;
        this.jsonId = jsonId;
    }

    /**
     * The pages sheet's guest login, asked for when no session token was stored: a usable token is
     * stored and the design is asked for again (fetchPageData); a reply without one stops the
     * spinner and shows the retry button (hideLoading). Nothing happens once the activity is gone.
     */
    private void onPagesSheetGuestLogin(CoverImagesResponse response) {
        PagesFromBookBottomDialog sheet = this.pagesSheet;
        String token = response != null && response.getResponse() != null ? response.getResponse().getSessionToken() : null;
        if (token != null && !token.isEmpty()) {
            AppPreferences.getInstance().setSessionToken(token);
        }
        if (!AppUtils2.isContextAlive((android.app.Activity) sheet.context)) {
            return;
        }
        if (token != null && !token.isEmpty()) {
            sheet.fetchPageData(this.jsonId);
        } else {
            sheet.hideLoading();
        }
    }
}
