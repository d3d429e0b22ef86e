/*
 * Handles a successful design-template response for a JournalLoadPresenter. It acts only when the
 * presenter's context is alive and the response has a non-empty prefix URL. It then stores that
 * prefix, rebuilds the shared resource and font base URLs from it, and builds the presenter's
 * pages from the JSON data and page order. onPagesLoaded runs only when at least one page results.
 * Any Throwable is caught and printed, so nothing reaches Volley.
 */
package unnamed;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.Arrays;

public final class DataResponseListener implements Response.Listener {
    public final JournalLoadPresenter owner;

    /**
     * Only the presenter is kept; the two strings are not stored.
     */
    public DataResponseListener(JournalLoadPresenter journalLoadPresenter, String str, String str2) {
        this.owner = journalLoadPresenter;
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        DesignTemplate response = (DesignTemplate) obj;
        JournalLoadPresenter presenter = owner;
        try {
            if (AppUtils2.isContextAlive(presenter.context) && response.getData() != null) {
                if (response.getData().getPrefixUrl() != null && !response.getData().getPrefixUrl().isEmpty()) {
                    DebugUtils.log(response.getData());
                    AppPreferences.getInstance().setPrefixUrl(response.getData().getPrefixUrl());
                    // Both base URLs are the prefix read back from preferences with "resource/" or
                    // "fonts/" appended. Because they are static, every later reader of
                    // AppConstants sees the new values.
                    AppConstants.resourceBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "resource/";
                    AppConstants.fontBaseUrl = AppPreferences.getInstance().getPrefixUrl() + "fonts/";
                    String pagesSequence = response.getData().getPagesSequence();
                    Object jsonData = response.getData().getJsonData();
                    if (jsonData != null) {
                        // The JSON data is re-serialized with Gson and passed as a string. A
                        // sequence like "3,1,2" becomes ["3","1","2"], and a null or empty one
                        // becomes an empty list.
                        presenter.pages = JournalLoadPresenter.buildPages(presenter, GsonProvider.getGson().toJson(jsonData),
                                pagesSequence != null && !pagesSequence.isEmpty()
                                        ? new ArrayList<>(Arrays.asList(pagesSequence.split(","))) : new ArrayList<>());
                        DebugUtils.log(presenter.pages);
                        ArrayList pages = presenter.pages;
                        // With a null or empty page list, onPagesLoaded is not called.
                        if (pages != null && pages.size() > 0) {
                            presenter.onPagesLoaded();
                            return;
                        }
                    }
                } else {
                    response.getData().getPrefixUrl();
                    if (response.getData().getPrefixUrl() != null) {
                        response.getData().getPrefixUrl().isEmpty();
                    }
                    GsonProvider.getGson().toJson(response, DesignTemplate.class);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
