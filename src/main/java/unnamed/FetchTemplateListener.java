package unnamed;

import com.android.volley.Response;

/**
 * The book preview's guest login (BookPreviewFragment.requestTemplate), asked for when no session
 * token was stored, as the sample list's (GuestLoginResponseListener): a usable token is stored
 * and the template's JSON is asked for again; a reply without one shows the retry state. Nothing
 * happens once the host activity is gone.
 */
public final class FetchTemplateListener implements Response.Listener {
    public final BookPreviewFragment fragment;
    public final int templateId;

    public FetchTemplateListener(BookPreviewFragment fragment, int templateId) {
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public final void onResponse(Object obj) {
        boolean hasToken = GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
        if (!AppUtils2.isContextAlive(fragment.hostActivity)) {
            return;
        }
        if (hasToken) {
            fragment.requestJsonById(templateId);
        } else {
            fragment.showErrorState();
        }
    }
}
