package unnamed;

import com.android.volley.Response;

/**
 * The collections preview's guest login (CollectionsFragment.fetchPageJson), asked for when no
 * session token was stored, as the sample list's (GuestLoginResponseListener): a usable token is
 * stored and the template is asked for again; a reply without one shows the retry state. Nothing
 * happens once the activity is gone.
 */
public final class PageJsonResponseListener implements Response.Listener {
    public final CollectionsFragment fragment;
    public final int templateId;

    public PageJsonResponseListener(CollectionsFragment fragment, int templateId) {
        this.fragment = fragment;
        this.templateId = templateId;
    }

    @Override
    public final void onResponse(Object obj) {
        boolean hasToken = GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
        if (!AppUtils2.isContextAlive(fragment.activity)) {
            return;
        }
        if (hasToken) {
            fragment.fetchTemplate(templateId);
        } else {
            fragment.showError();
        }
    }
}
