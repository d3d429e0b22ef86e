package unnamed;

import com.android.volley.Response;

/**
 * Answer of the guest login the journal launcher asks for when there is no session token: a
 * non-empty token is saved as the session token and the journal request is sent again with it.
 * Without a live activity, or with an empty token, the response is dropped (as the template
 * screens' guest-login listeners do).
 */
public final class FetchJournalListener implements Response.Listener {
    public final JournalEditorLauncher launcher;
    public final int journalId;

    public FetchJournalListener(JournalEditorLauncher launcher, int journalId) {
        this.launcher = launcher;
        this.journalId = journalId;
    }

    @Override
    public final void onResponse(Object obj) {
        CoverImagesResponse response = (CoverImagesResponse) obj;
        if (AppUtils2.isContextAlive(launcher.activity)) {
            String sessionToken = response.getResponse().getSessionToken();
            if (sessionToken != null && sessionToken.length() > 0) {
                AppPreferences.getInstance().setSessionToken(sessionToken);
                launcher.requestJournal(journalId);
            }
        }
    }
}
