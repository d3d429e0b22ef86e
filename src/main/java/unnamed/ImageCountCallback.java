package unnamed;

import com.android.volley.Response;

/**
 * The pages dialog's guest login (PagesFromBookDialog.fetchTemplate), asked for when no session
 * token was stored, as the sample list's (GuestLoginResponseListener): a usable token is stored
 * and the template is asked for again (showLoadingAndFetch); a reply without one shows the failed
 * state (showContent). Nothing happens once the dialog's context is gone.
 */
public final class ImageCountCallback implements Response.Listener {
    public final PagesFromBookDialog dialog;
    public final int templateId;

    public ImageCountCallback(PagesFromBookDialog dialog, int templateId) {
        this.dialog = dialog;
        this.templateId = templateId;
    }

    @Override
    public final void onResponse(Object obj) {
        boolean hasToken = GuestLoginResponseListener.storeSessionToken((CoverImagesResponse) obj);
        if (!AppUtils2.isContextAlive(dialog.context)) {
            return;
        }
        if (hasToken) {
            dialog.showLoadingAndFetch(templateId);
        } else {
            dialog.showContent();
        }
    }
}
